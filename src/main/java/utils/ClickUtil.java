/*
 * Tells callers whether a tap came too soon after the last allowed one. It keeps one static
 * timestamp, shared by every caller, ClickUtils and isFastDoubleClick.
 */
package utils;

/**
 * 防止连续点击：距上次被放行的点击不足 FAST_CLICK_INTERVAL 毫秒即为过快
 */
public class ClickUtil {

    public static final long FAST_CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /**
     * synchronized because the timestamp is shared across threads. Example: taps at 1000, 1300 and
     * 1600 ms give false, true (300 < 500) and false (600 since 1000).
     */
    public static synchronized boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        // The zero check lets the first tap pass. A rejected tap leaves the timestamp unchanged.
        if (lastClickTime != 0 && now - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }
}
