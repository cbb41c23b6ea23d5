// Stand-in for the wheel view of the AndroidPicker library (cn.qqtheme.framework.widget.WheelView),
// not served on Maven Central: a scrolling wheel of text items over Android's NumberPicker.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.NumberPicker;

import java.util.List;

public class WheelView extends NumberPicker {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** the lines between the items: colour, alpha, length ratio and thickness */
    public static class DividerConfig {
        public int color = 0xFF83CDE6;
        public int alpha = 220;
        public float ratio = 0f;
        public float thick = 1f;

        public DividerConfig setColor(int color) {
            this.color = color;
            return this;
        }

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }

        public DividerConfig setRatio(float ratio) {
            this.ratio = ratio;
            return this;
        }

        public DividerConfig setThick(float thick) {
            this.thick = thick;
            return this;
        }
    }

    private DividerConfig dividerConfig = new DividerConfig();
    private float lineSpaceMultiplier = 2f;
    private boolean useWeight;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** shows the items and selects the one at index */
    public void setItems(List<String> items, int index) {
        String[] values = items == null || items.isEmpty() ? new String[]{""} : items.toArray(new String[0]);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(Math.max(0, Math.min(index, values.length - 1)));
    }

    /** size in sp */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    public int getSelectedIndex() {
        return getValue();
    }

    public void setOnItemSelectListener(final OnItemSelectListener listener) {
        setOnValueChangedListener(listener == null ? null : new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onSelected(newVal);
            }
        });
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config == null ? new DividerConfig() : config;
        // Only thick is applied here, rounded to whole pixels. The colour, alpha and ratio are
        // kept in the config but never drawn in this stub, unlike AndroidPicker, which draws the
        // divider with them.
        setSelectionDividerHeight(Math.max(0, Math.round(dividerConfig.thick)));
    }

    public void setLineSpaceMultiplier(float multiplier) {
        // The value is only stored in this stub, so the item spacing never changes, unlike
        // AndroidPicker, where it sets the space between lines.
        lineSpaceMultiplier = multiplier;
    }

    public void setUseWeight(boolean useWeight) {
        this.useWeight = useWeight;
    }
}
