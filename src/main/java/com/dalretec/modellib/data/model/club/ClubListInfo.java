/*
 * time is a long because millisecond timestamps exceed the int range.
 */
package com.dalretec.modellib.data.model.club;

/**
 * 俱乐部列表项；nimUnread、nimContent 来自俱乐部群聊的会话，time 为毫秒
 */
public class ClubListInfo {
    public String image;
    public String room_name;
    public String subtitle;
    public String nimContent;
    public int nimUnread;
    public long time;
}
