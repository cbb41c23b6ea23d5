/*
 * A focus indicator that moves so its center sits on the tapped point. It shows at once and hides
 * itself later. A single hide task is rescheduled each time: 3 s after startFocus, or 500 ms after
 * either focus result.
 */
package com.syteza.record.widget;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 对焦框：点在哪里就显示在哪里，对焦成功或失败后过一会儿隐藏
 */
public class FocusImageView extends ImageView {

    /**
     * One shared Runnable, so removeCallbacks can cancel the hide that is pending.
     */
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setVisibility(View.GONE);
        }
    };

    public FocusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(View.GONE);
    }

    public void startFocus(Point point) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // The view moves only when its layout params support margins; otherwise it is shown where
        // it already is. For a 100 px view tapped at (300, 400) the margins become 250 and 350.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).leftMargin = point.x - params.width / 2;
            ((ViewGroup.MarginLayoutParams) params).topMargin = point.y - params.height / 2;
            setLayoutParams(params);
        }
        // Cancels any earlier hide, so a hide from a previous tap cannot end this one early.
        removeCallbacks(hide);
        setVisibility(View.VISIBLE);
        // 相机没有回报时也会隐藏
        postDelayed(hide, 3000);
    }

    public void onFocusSuccess() {
        // Replaces the longer timeout with a 500 ms hide. onFocusFailed behaves the same way.
        removeCallbacks(hide);
        postDelayed(hide, 500);
    }

    public void onFocusFailed() {
        removeCallbacks(hide);
        postDelayed(hide, 500);
    }
}
