/*
 * Static helper that reports whether a notification channel group is blocked, using the platform
 * call directly.
 */
package androidx.core.app;

import android.app.NotificationChannelGroup;

public final class SLAxDyhb_2 {
    public static boolean isBlocked(NotificationChannelGroup group) {
        return group.isBlocked();
    }
}
