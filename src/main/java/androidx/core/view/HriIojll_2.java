package androidx.core.view;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class HriIojll_2 {

    /**
     * Sets insets for the type mask i and returns the same builder for chaining. This needs API
     * 30.
     */
    public static WindowInsets.Builder DERoA50Xq(WindowInsets.Builder builder,
                                                 int i, Insets insets) {
        return builder.setInsets(i, insets);
    }
}
