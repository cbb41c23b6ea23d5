/*
 * Keeps a list of user-info observers and calls each one with the accounts whose info changed.
 * Registering, unregistering and notifying all share one lock. A null observer is ignored, and
 * registering the same observer twice keeps one entry.
 */
package com.syteza.nim.uikit.api.model.user;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料变更的分发
 */
public class UserInfoObservable {

    private final List<UserInfoObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(UserInfoObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyUserInfoChanged(List<String> accounts) {
        // Iterates over a copy, so an observer that registers or unregisters during its own
        // callback does not break the loop.
        for (UserInfoObserver o : new ArrayList<>(observers)) {
            o.onUserInfoChanged(accounts);
        }
    }
}
