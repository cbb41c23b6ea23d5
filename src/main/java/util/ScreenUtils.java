/*
 * Static aliases over DensityUtil for screen size and dp-to-pixel conversion; every dp method
 * calls dp2px, with or without a context.
 */
package util;

import android.content.Context;

import common.base.lib.util.DensityUtil;

/**
 * 屏幕尺寸与 dp 换算，数值取自 DensityUtil
 */
public class ScreenUtils {

    /**
     * These int fields are copied once, when the class initializes; later changes to DensityUtil's
     * fields are not seen, while getScreenWidth asks DensityUtil on each call.
     */
    public static int screenWidth = DensityUtil.screenWidth;
    public static int screenHeight = DensityUtil.screenHeight;

    public static int getScreenWidth(Context context) {
        return DensityUtil.getScreenWidth(context);
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dip2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dp(float dp) {
        return DensityUtil.dp2px(dp);
    }
}
