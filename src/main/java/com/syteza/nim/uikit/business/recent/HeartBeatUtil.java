/*
 * Repeating 6000 ms tick for a single listener. start stores the listener and posts CONTINUE at
 * once, and each handled CONTINUE schedules the next before notifying. stopHeartBeat cancels
 * pending ticks and clears the handler and the shared instance, so the next getInstance builds a
 * new object.
 */
package com.syteza.nim.uikit.business.recent;

import android.os.Handler;
import android.os.Message;

/**
 * 模拟心跳定时器
 */

public class HeartBeatUtil implements Handler.Callback {

    public static final int CONTINUE = 1;

    /**
     * Created without a Looper argument, so ticks run on the Looper of the thread that first
     * builds the instance.
     */
    public Handler handler = new Handler(this);
    public static HeartBeatUtil instance;

    public static final int period = 6000;
    public OnHeartBeatListener onHeartBeatListener;

    public static HeartBeatUtil getInstance() {
        if (instance == null) {
            synchronized (HeartBeatUtil.class) {
                if (instance == null) {
                    instance = new HeartBeatUtil();
                }
            }
        }
        return instance;
    }

    public interface OnHeartBeatListener {
        void onHeartBeat();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == CONTINUE) {
            handler.sendEmptyMessageDelayed(CONTINUE, period);
            if (onHeartBeatListener != null) {
                onHeartBeatListener.onHeartBeat();
            }
        }
        return false;
    }

    public void start(OnHeartBeatListener onHeartBeatListener) {
        this.onHeartBeatListener = onHeartBeatListener;
        // Each call starts one more message chain, so two calls without a stop give two ticks per
        // period.
        handler.sendEmptyMessage(CONTINUE);
    }

    public void stopHeartBeat() {
        if (handler != null) {
            handler.removeMessages(CONTINUE);
            onHeartBeatListener = null;
            handler = null;
            instance = null;
        }
    }
}
