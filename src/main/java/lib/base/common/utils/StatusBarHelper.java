package lib.base.common.utils;

import android.app.Activity;

import com.base.libs.utils.StatusBarUtil;

/**
 * 状态栏颜色与文字深浅
 */
public class StatusBarHelper {

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtil.setStatusBarColor(activity, color);
    }

    public static void setStatusBarMode(boolean light, Activity activity) {
        StatusBarUtil.setLightMode(light, activity);
    }
}
