/*
 * Delegates the fast-click check to ClickUtil.isFastClick and returns its result unchanged.
 */
package common.base.lib.util;

import utils.ClickUtil;

/**
 * 防止连续点击，同 ClickUtil
 */
public class ClickFilter {

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }
}
