// Stand-in for the gzuliyujiang wheel picker (com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout),
// not served on Maven Central: year, month and day wheels over Android's NumberPicker; the day
// wheel follows the month's length. Years run from 1900 to this year, today selected.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {

    private final NumberPicker yearWheelView;
    private final NumberPicker monthWheelView;
    private final NumberPicker dayWheelView;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        Calendar today = Calendar.getInstance();
        yearWheelView = wheel(context, 1900, today.get(Calendar.YEAR));
        monthWheelView = wheel(context, 1, 12);
        dayWheelView = wheel(context, 1, 31);
        NumberPicker.OnValueChangeListener updateDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                updateDayRange();
            }
        };
        yearWheelView.setOnValueChangedListener(updateDays);
        monthWheelView.setOnValueChangedListener(updateDays);
        setDefaultValue(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker wheel(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(yearWheelView.getValue(), monthWheelView.getValue() - 1, 1);
        dayWheelView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** month and day 1-based */
    public void setDefaultValue(int year, int month, int day) {
        yearWheelView.setValue(year);
        monthWheelView.setValue(month);
        updateDayRange();
        dayWheelView.setValue(day);
    }

    /**
     * The wheel getters return Android's NumberPicker in this stub, while the library's
     * DateWheelLayout returns its own NumberWheelView, so code that reaches into a wheel sees a
     * different API.
     */
    public NumberPicker getYearWheelView() {
        return yearWheelView;
    }

    public NumberPicker getMonthWheelView() {
        return monthWheelView;
    }

    public NumberPicker getDayWheelView() {
        return dayWheelView;
    }

    public int getSelectedYear() {
        return yearWheelView.getValue();
    }

    public int getSelectedMonth() {
        return monthWheelView.getValue();
    }

    public int getSelectedDay() {
        return dayWheelView.getValue();
    }
}
