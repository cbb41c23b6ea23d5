/*
 * Event that carries the id of a user whose relation has changed, so lists can refresh just that
 * entry.
 */
package lib.model.data.store.model;

/**
 * 与某个用户的关系有变化（如已打招呼），列表据此刷新这一项
 */
public class FriendChangedEvent {

    public String userId;
}
