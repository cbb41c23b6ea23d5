/*
 * Mutable unread counter keyed by id; unreadCount starts at 0 and setUnreadCount stores any value
 * unchecked.
 */
package com.pingan.baselibs.Unread;

/**
 * 一个未读提醒项：id 为 0 的是消息总未读
 */
public class ReminderItem {

    public int id;

    public int unreadCount;

    public ReminderItem(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
