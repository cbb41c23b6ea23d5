package com.pingan.baselibs.utils.statusbar;

import android.app.Activity;

import com.base.libs.utils.StatusBarUtil;

/**
 * 状态栏文字深浅
 */
public class QMUIStatusBarHelper {

    /**
     * 状态栏文字设为深色，系统支持时返回 true
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        return StatusBarUtil.setLightMode(true, activity);
    }
}
