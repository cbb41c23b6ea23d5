/*
 * Static helper that asks the platform ShortcutManager whether pinning shortcuts is supported and
 * returns its answer.
 */
package androidx.core.content.pm;

import android.content.pm.ShortcutManager;

public final class Gl5xcak_2 {

    public static boolean isRequestPinShortcutSupported(ShortcutManager manager) {
        return manager.isRequestPinShortcutSupported();
    }


}
