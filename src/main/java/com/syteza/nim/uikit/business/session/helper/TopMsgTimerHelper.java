/*
 * Counts down ten minutes, or a given number of seconds, and on expiry calls the registered
 * FinishListener; per-second ticks do nothing.
 */
package com.syteza.nim.uikit.business.session.helper;

import android.os.CountDownTimer;

public class TopMsgTimerHelper extends CountDownTimer {

    /**
     * In milliseconds: 10 * 60 * 1000 = 600000, ten minutes.
     */
    public static final long START_TIME = 10 * 60 * 1000;

    public static final long INTERVAL = 1 * 1000;

    public FinishListener listener;

    public TopMsgTimerHelper() {
        super(START_TIME, INTERVAL);
    }

    public TopMsgTimerHelper(long startSeconds) {
        // Argument is in seconds: 30 becomes 30000 ms.
        super(startSeconds * 1000, INTERVAL);
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // The null check is needed because stop() clears the listener, and the inherited start()
        // can run the timer with none set.
        if (listener != null) {
            listener.onTopTimerFinish();
        }
    }

    public void setListener(FinishListener listener) {
        this.listener = listener;
    }

    public void start(FinishListener listener) {
        this.listener = listener;
        start();
    }

    public void stop() {
        this.cancel();
        listener = null;
    }

    public interface FinishListener {
        void onTopTimerFinish();
    }
}
