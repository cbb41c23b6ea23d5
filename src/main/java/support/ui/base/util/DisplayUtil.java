/*
 * Converts dp to pixels for a context by delegating to DensityUtil.dp2px.
 */
package support.ui.base.util;

import android.content.Context;

import common.base.lib.util.DensityUtil;

/**
 * dp 转 px
 */
public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
