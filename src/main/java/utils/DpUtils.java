/*
 * Forwards dp-to-pixel conversion and the screen width to DensityUtil.
 */
package utils;

import android.content.Context;

import common.base.lib.util.DensityUtil;

/**
 * dp 换算，数值取自 DensityUtil
 */
public class DpUtils {

    /**
     * The int is copied once, when this class initializes. Later changes to
     * DensityUtil.screenWidth are not seen here.
     */
    public static int screenWidth = DensityUtil.screenWidth;

    public static int dp2px(float dp) {
        return DensityUtil.dp2px(dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
