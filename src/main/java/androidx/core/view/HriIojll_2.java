package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class HriIojll_2 {

    /**
     * Sets insets for typeMask and returns the same builder for chaining. This needs API
     * 30.
     */
    public static WindowInsets.Builder setInsets(WindowInsets.Builder builder,
                                                 int typeMask, Insets insets) {
        return builder.setInsets(typeMask, insets);
    }
}
