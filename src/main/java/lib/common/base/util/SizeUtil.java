/*
 * Converts a dp length to pixels for the given context by delegating to DensityUtil.dp2px.
 */
package lib.common.base.util;

import android.content.Context;

import common.base.lib.util.DensityUtil;

/**
 * dp 转 px
 */
public class SizeUtil {

    public static int toPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
