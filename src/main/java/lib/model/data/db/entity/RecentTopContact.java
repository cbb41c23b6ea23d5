/*
 * A pinned conversation; mode decides whether its unread count comes from the local session or
 * from fallbackCount.
 */
package lib.model.data.db.entity;

import java.io.Serializable;

/**
 * 置顶会话
 */
public class RecentTopContact implements Serializable {
    public String accountId;
    public String nickname;
    public String avatar;
    // "1" = 未读数取本地会话，其它取 fallbackCount
    public String mode;
    public int unreadCount;
    public int fallbackCount;
}
