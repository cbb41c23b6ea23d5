/*
 * Payload for chatroom_top whose only content is a ChatTopInfo read from the JSON key info.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import app.modellib.data.model.entity.chatroom.ChatTopInfo;

/**
 * CommandType: chatroom_top
 * 描述: 聊天室版本： 卡片的位置(top/middle/bottom)
 */
public class MsgPlacement extends BaseCustomMsg {

    @SerializedName("info")
    public ChatTopInfo info;

    public MsgPlacement() {
        super("chatroom_top");
    }
}
