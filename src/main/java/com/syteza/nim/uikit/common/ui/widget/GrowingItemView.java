/*
 * Vertical cell that shows a GrowingValue: its number above and its name below, centered. The
 * shown value is kept and can be read back through getGrowing.
 */
package com.syteza.nim.uikit.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import lib.model.data.store.model.GrowingValue;

/**
 * 成长值一格：上面是数值，下面是名称
 */
public class GrowingItemView extends LinearLayout {

    private final TextView valueView;
    private final TextView nameView;
    private GrowingValue growing;

    public GrowingItemView(Context context) {
        this(context, null);
    }

    public GrowingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        valueView = new TextView(context);
        // Sizes given this way are in sp, so the number is 16 sp and the name 12 sp.
        valueView.setTextSize(16);
        valueView.setTextColor(0xFF000000);
        nameView = new TextView(context);
        nameView.setTextSize(12);
        nameView.setTextColor(0xFF949494);
        addView(valueView);
        addView(nameView);
    }

    public GrowingValue getGrowing() {
        return growing;
    }

    public void setGrowing(GrowingValue growing) {
        this.growing = growing;
        // String.valueOf formats the value whatever its numeric type; a null growing clears both
        // lines.
        valueView.setText(growing == null ? "" : String.valueOf(growing.getValue()));
        nameView.setText(growing == null ? "" : growing.getName());
    }
}
