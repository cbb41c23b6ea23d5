/*
 * Gson-mapped chat room quit payload with cmd fixed to CHAT_ROOM_QUIT, carrying a room id read
 * from roomid and a streams_id.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 退出聊天室自定义消息
 */
public class ChatRoomQuitMsg extends BaseCustomMsg {
    @SerializedName("roomid")public String roomId;
    @SerializedName("streams_id")public String streams_id;
    public ChatRoomQuitMsg() {
        super(CustomMsgType.CHAT_ROOM_QUIT);
    }
}
