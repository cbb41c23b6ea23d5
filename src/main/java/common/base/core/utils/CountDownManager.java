/*
 * A shared countdown for combo taps. start cancels any running timer and begins a new 3000 ms
 * countdown. It ticks about every 100 ms to every listener and then calls finish on them.
 * Listeners are added and removed freely, duplicates are ignored, and release stops the timer and
 * forgets all listeners.
 */
package common.base.core.utils;

import android.os.CountDownTimer;

import java.util.ArrayList;
import java.util.List;

/**
 * 连击倒计时：start 重新开始计时，每 100 毫秒把剩余毫秒数告诉各监听者，到时再通知结束
 */
public class CountDownManager {

    /** 倒计时总长（毫秒） */
    public static final long DURATION = 3000;
    /**
     * The interval between ticks in milliseconds, which gives roughly 30 ticks over DURATION.
     */
    public static final long INTERVAL = 100;

    /**
     * Created on the first getInstance call; the synchronized getter keeps it to one instance.
     */
    private static CountDownManager instance;

    /**
     * Holds listeners by reference, so each one must be removed or cleared with release.
     */
    private final List<CountDownListener> listeners = new ArrayList<>();
    private CountDownTimer timer;

    public interface CountDownListener {
        void onCountDownTicks(long millisUntilFinished);

        void onCountDownFinish();
    }

    public static synchronized CountDownManager getInstance() {
        if (instance == null) {
            instance = new CountDownManager();
        }
        return instance;
    }

    public void addListener(CountDownListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Same as addListener.
     */
    public void register(CountDownListener listener) {
        addListener(listener);
    }

    public void removeListener(CountDownListener listener) {
        listeners.remove(listener);
    }

    /**
     * Same as removeListener.
     */
    public void unregister(CountDownListener listener) {
        removeListener(listener);
    }

    public void start() {
        // Restarting drops the old timer, so its remaining ticks and its finish never arrive.
        cancel();
        // The timer's callbacks run on the thread that called start, which needs a Looper.
        timer = new CountDownTimer(DURATION, INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Iterates over a copy, so a listener may remove itself or others during the
                // callback.
                for (CountDownListener l : new ArrayList<>(listeners)) {
                    l.onCountDownTicks(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                // Cleared before listeners run, so a listener that calls start inside onFinish
                // does not cancel the new timer.
                timer = null;
                for (CountDownListener l : new ArrayList<>(listeners)) {
                    l.onCountDownFinish();
                }
            }
        };
        timer.start();
    }

    private void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 停止计时并清空监听者
     */
    public void release() {
        cancel();
        // Later start calls still run the timer, but no one is notified until listeners are added
        // again.
        listeners.clear();
    }
}
