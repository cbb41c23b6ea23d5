/*
 * Forwards to ClickUtil, so both share one timestamp.
 */
package utils;

/**
 * 防止连续点击，同 ClickUtil
 */
public class ClickUtils {

    public static boolean isFastClick() {
        return ClickUtil.isFastClick();
    }
}
