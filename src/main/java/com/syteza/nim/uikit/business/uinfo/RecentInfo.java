/*
 * Plain holder for one new-message prompt. PopNewMsgView reads its avatar, name and unread count;
 * all fields are public and mutable.
 */
package com.syteza.nim.uikit.business.uinfo;

/**
 * 新消息提示的一条：头像、名字、未读数、对方账号
 */
public class RecentInfo {

    public String avatar;
    public String name;
    public int unreadCount;
    public String account;

    public RecentInfo(String avatar, String name, int unreadCount, String account) {
        this.avatar = avatar;
        this.name = name;
        this.unreadCount = unreadCount;
        this.account = account;
    }
}
