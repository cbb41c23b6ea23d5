// Stand-in for the gzuliyujiang wheel picker (com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout),
// not served on Maven Central: one wheel of options over Android's NumberPicker.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class OptionWheelLayout extends LinearLayout {

    private final NumberPicker wheelView;
    private final List<Object> data = new ArrayList<>();
    private OnOptionSelectedListener onOptionSelectedListener;

    public OptionWheelLayout(Context context) {
        this(context, null);
    }

    public OptionWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        wheelView = new NumberPicker(context);
        wheelView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheelView.setWrapSelectorWheel(false);
        addView(wheelView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        wheelView.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onOptionSelectedListener != null && newVal < data.size()) {
                    onOptionSelectedListener.onOptionSelected(newVal, data.get(newVal));
                }
            }
        });
    }

    /**
     * The wheel is Android's NumberPicker in this stub, while the library's OptionWheelLayout
     * returns its own WheelView here, so calls made on the returned wheel differ.
     */
    public NumberPicker getWheelView() {
        return wheelView;
    }

    public void setData(List<?> options) {
        data.clear();
        if (options != null) data.addAll(options);
        String[] values = new String[Math.max(1, data.size())];
        values[0] = "";
        for (int i = 0; i < data.size(); i++) values[i] = String.valueOf(data.get(i));
        wheelView.setDisplayedValues(null);
        wheelView.setMinValue(0);
        wheelView.setMaxValue(values.length - 1);
        wheelView.setDisplayedValues(values);
    }

    public void setDefaultPosition(int position) {
        if (position >= 0 && position <= wheelView.getMaxValue()) wheelView.setValue(position);
    }

    public int getCurrentPosition() {
        return wheelView.getValue();
    }

    /** the option under the centre, null when there is none */
    public Object getCurrentItem() {
        int position = wheelView.getValue();
        return position < data.size() ? data.get(position) : null;
    }

    public void setCyclicEnabled(boolean cyclic) {
        wheelView.setWrapSelectorWheel(cyclic);
    }

    public void setTextColor(int color) {
        wheelView.setTextColor(color);
    }

    /** NumberPicker draws all items in one colour: the selected one takes this colour */
    public void setSelectedTextColor(int color) {
        wheelView.setTextColor(color);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        onOptionSelectedListener = listener;
    }
}
