/*
 * Cycles a TextSwitcher through a list of items with a main-thread Handler. Each step shows the
 * next item, then schedules the following step after INTERVAL. Scheduling happens only while there
 * is more than one item, resumed is true and needFocus is true. onStop, onResume and setNeedFocus
 * toggle those flags and cancel or reschedule the pending step.
 */
package com.syteza.nim.uikit.common.ui.widget;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 让 TextSwitcher 轮流显示一组文字（每 3 秒换一条），页面不可见或输入框有焦点时暂停
 */
public class TextSwitcherManager<T> {

    private static final long INTERVAL = 3000L;

    private final TextSwitcher textSwitcher;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final List<T> items = new ArrayList<>();

    /**
     * Grows without bound and is reduced modulo the list size when read: with 3 items it runs 0,
     * 1, 2, 3, and 3 shows the first item again.
     */
    private int index;

    /**
     * Starts true, so cycling runs before any onResume call.
     */
    private boolean resumed = true;

    private boolean needFocus = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            showNext();
        }
    };

    public TextSwitcherManager(TextSwitcher textSwitcher) {
        this.textSwitcher = textSwitcher;
    }

    public void upDateDataAndStart(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        index = 0;
        // Cancelling first stops a step from the old list firing right after the new first item
        // appears.
        handler.removeCallbacks(next);
        showNext();
    }

    private void showNext() {
        if (items.isEmpty() || textSwitcher == null) {
            return;
        }
        // Items are shown through String.valueOf, so a null item displays as "null".
        textSwitcher.setText(String.valueOf(items.get(index % items.size())));
        index++;
        handler.removeCallbacks(next);
        // A single item is shown once and never rescheduled.
        if (items.size() > 1 && resumed && needFocus) {
            handler.postDelayed(next, INTERVAL);
        }
    }

    public void setNeedFocus(boolean needFocus) {
        // Unlike upDateDataAndStart, restart shows nothing at once; the next item appears one full
        // interval later.
        this.needFocus = needFocus;
        restart();
    }

    public void onResume() {
        resumed = true;
        restart();
    }

    public void onStop() {
        resumed = false;
        // The index is kept, so onResume continues from the next item rather than the first.
        handler.removeCallbacks(next);
    }

    private void restart() {
        handler.removeCallbacks(next);
        if (items.size() > 1 && resumed && needFocus) {
            handler.postDelayed(next, INTERVAL);
        }
    }
}
