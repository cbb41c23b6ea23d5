/*
 * Thin static wrappers that forward every call unchanged to DensityUtil.
 */
package com.base.libs.utils;

import android.content.Context;

import common.base.lib.util.DensityUtil;

/**
 * 屏幕尺寸与 dp 换算，数值取自 DensityUtil
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DensityUtil.getScreenHeight(context);
    }

    public static int getStatusBarHeight(Context context) {
        return DensityUtil.getStatusBarHeight(context);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    /**
     * Gives the same result as dp2px, because both call DensityUtil.dp2px with the same arguments.
     */
    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
