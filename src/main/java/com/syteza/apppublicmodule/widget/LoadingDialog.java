/*
 * A loading dialog with an optional tip line that can appear after a delay. showAfterTime sets a
 * flag and posts a main-thread task that shows the dialog only if the flag is still set when the
 * task runs. setShow(false) and dismiss clear the flag and remove the pending task.
 */
package com.syteza.apppublicmodule.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.syteza.apppublicmodule.R;

/**
 * 加载中弹窗；showAfterTime 延迟显示，期间 setShow(false) 可取消
 */
public class LoadingDialog extends Dialog {

    /** 延迟显示的时间（毫秒） */
    public static final long SHOW_DELAY = 500;

    /**
     * Uses the main looper, so the delayed show runs on the UI thread whichever thread posted it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView tipsTv;
    private CharSequence tips;
    private boolean show;

    private final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            if (show) {
                show();
            }
        }
    };

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogStyle);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        tipsTv = findViewById(R.id.tv_loading_tips);
        // Tips set before the dialog was created are stored and applied here, once tipsTv exists.
        setTips(tips);
    }

    public void setTips(CharSequence tips) {
        this.tips = tips;
        if (tipsTv != null) {
            tipsTv.setText(tips);
            // Null or empty tips hide the tip line.
            tipsTv.setVisibility(tips == null || tips.length() == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    /**
     * 稍后显示，在此之前 setShow(false) 或 dismiss 就不再显示
     */
    public void showAfterTime() {
        show = true;
        // Removing first keeps a single pending show, so repeated calls restart the 500 ms wait
        // instead of stacking shows.
        handler.removeCallbacks(showRunnable);
        handler.postDelayed(showRunnable, SHOW_DELAY);
    }

    public void setShow(boolean show) {
        this.show = show;
        if (!show) {
            handler.removeCallbacks(showRunnable);
        }
    }

    @Override
    public void show() {
        Context context = getContext();
        // Showing a dialog over a finishing activity can fail with a bad window token, so both the
        // owner activity and an activity context are checked first.
        if (getOwnerActivity() != null && getOwnerActivity().isFinishing()) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        show = false;
        handler.removeCallbacks(showRunnable);
        // The isShowing guard lets dismiss cancel a pending showAfterTime on a dialog that never
        // appeared.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
