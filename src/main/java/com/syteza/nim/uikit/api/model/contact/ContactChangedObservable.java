/*
 * Keeps a list of contact observers and forwards friend added-or-updated and deleted events to
 * each one, in registration order.
 */
package com.syteza.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友关系变更的分发
 */
public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new ArrayList<>();

    /**
     * One method both registers and unregisters: true adds the observer once and false removes it.
     * A null observer is ignored.
     */
    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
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

    public synchronized void notifyAddedOrUpdated(List<String> accounts) {
        // Iterates over a copy, so an observer may unregister during its callback. The lock is
        // held throughout, so callbacks run inside it.
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onAddedOrUpdatedFriends(accounts);
        }
    }

    public synchronized void notifyDelete(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onDeletedFriends(accounts);
        }
    }
}
