/*
 * Passes phone state changes on to registered hang-up observers. Only the off-hook state is
 * passed, and it goes to every observer registered through observeAutoHangUpForLocalPhone.
 */
package com.netease.nim.demo.avchat.receiver;

import com.netease.nimlib.sdk.Observer;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地电话状态：通话中来了本地电话（接起）时通知登记者挂断网络通话
 */
public class PhoneCallStateObserver {

    public static final int CALL_STATE_OFFHOOK = TelephonyManager.CALL_STATE_OFFHOOK;

    private static PhoneCallStateObserver instance;

    private final List<Observer<Integer>> autoHangUpObservers = new ArrayList<>();

    public static synchronized PhoneCallStateObserver getInstance() {
        if (instance == null) {
            instance = new PhoneCallStateObserver();
        }
        return instance;
    }

    public void observeAutoHangUpForLocalPhone(Observer<Integer> observer, boolean register) {
        // Removing before adding avoids duplicates. Passing register as false only unregisters.
        autoHangUpObservers.remove(observer);
        if (register) {
            autoHangUpObservers.add(observer);
        }
    }

    /** 电话状态变化（TelephonyManager 的 CALL_STATE_*）；接起本地电话时挂断网络通话 */
    public void onCallStateChanged(int state) {
        // Ringing and idle states are ignored, so observers hear only about an answered or dialed
        // phone call.
        if (state == CALL_STATE_OFFHOOK) {
            // Walks a copy so observers may unregister during the callback.
            for (Observer<Integer> o : new ArrayList<>(autoHangUpObservers)) {
                o.onEvent(state);
            }
        }
    }
}
