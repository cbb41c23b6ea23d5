/*
 * Serializable model of a pinned chat-room message: its text, the sender's nickname and avatar,
 * and how long it stays pinned.
 */
package app.modellib.data.model.entity.chatroom;

import java.io.Serializable;

/**
 * 聊天室置顶消息
 */
public class ChatTopInfo implements Serializable {
    public String content;
    public String nickname;
    public String avatar;
    // 置顶时长（秒）
    public int duration;
}
