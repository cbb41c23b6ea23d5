/*
 * Static helper that returns a shortcut's disabled-reason code straight from the platform
 * ShortcutInfo.
 */
package androidx.core.content.pm;

import android.content.pm.ShortcutInfo;

public final class Ffwe_2 {

    public static int getDisabledReason(ShortcutInfo info) {

        return info.getDisabledReason();

    }


}
