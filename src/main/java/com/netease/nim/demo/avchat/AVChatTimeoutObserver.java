/*
 * Runs one shared call-timeout timer on the main thread. Every register or unregister cancels the
 * pending timer, and a register starts it again. When it fires, every registered observer receives
 * 0.
 */
package com.netease.nim.demo.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

/**
 * 呼叫超时：登记后开始计时，呼出 45 秒、来电 55 秒仍未接通就通知；注销即取消
 */
public class AVChatTimeoutObserver {

    /**
     * Delays are in milliseconds: 45 * 1000 = 45000 for outgoing calls and 55000 for incoming
     * ones.
     */
    public static final long OUTGOING_TIMEOUT = 45 * 1000;
    public static final long INCOMING_TIMEOUT = 55 * 1000;

    private static AVChatTimeoutObserver instance;

    private final List<Observer<Integer>> observers = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            // Iterates a copy so an observer may unregister itself inside onEvent without breaking
            // the loop.
            for (Observer<Integer> o : new ArrayList<>(observers)) {
                o.onEvent(0);
            }
        }
    };

    public static synchronized AVChatTimeoutObserver getInstance() {
        if (instance == null) {
            instance = new AVChatTimeoutObserver();
        }
        return instance;
    }

    public void observeTimeoutNotification(Observer<Integer> observer, boolean register, boolean isIncoming) {
        // Removing first keeps an observer from being added twice. Because the timer is shared,
        // unregistering any observer stops it for all of them.
        observers.remove(observer);
        handler.removeCallbacks(timeout);
        if (register) {
            observers.add(observer);
            handler.postDelayed(timeout, isIncoming ? INCOMING_TIMEOUT : OUTGOING_TIMEOUT);
        }
    }
}
