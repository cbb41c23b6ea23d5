/*
 * Forwards online-state changes for a set of accounts to registered observers, in registration
 * order.
 */
package com.syteza.nim.uikit.api.model.main;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 在线状态变更的分发
 */
public class OnlineStateChangeObservable {

    private final List<OnlineStateChangeObserver> observers = new ArrayList<>();

    /**
     * true adds the observer once; false removes it.
     */
    public synchronized void registerOnlineStateChangeListeners(OnlineStateChangeObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyOnlineStateChange(Set<String> accounts) {
        // A snapshot copy lets observers unregister during the callback.
        for (OnlineStateChangeObserver o : new ArrayList<>(observers)) {
            o.onlineStateChange(accounts);
        }
    }
}
