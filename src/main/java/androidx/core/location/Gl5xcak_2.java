/*
 * Holds three static methods that each take a LocationListenerCompat and a string, one also taking
 * an int and a nullable Bundle. Every method returns at once without reading its arguments, so
 * calling any of them has no effect.
 */
package androidx.core.location;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class Gl5xcak_2 {

    public static void DERoA50Xq(LocationListenerCompat compat, @NonNull String s) {
        return;
    }

    public static void GJjJ(LocationListenerCompat compat, @NonNull String s, int i,
            @Nullable Bundle bundle) {
        return;
    }

    public static void eOYA1rVL4(LocationListenerCompat compat, @NonNull String s) {
        return;
    }

}
