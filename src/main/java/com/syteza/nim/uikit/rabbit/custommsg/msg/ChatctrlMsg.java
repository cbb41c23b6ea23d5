/*
 * Gson-mapped chat control payload with cmd fixed to CHAT_CTRL, carrying one SendMsgInfo under
 * send_msg.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;

/**
 * 聊天控制 自定义消息
 */
public class ChatctrlMsg extends BaseCustomMsg {

    @SerializedName("send_msg") public SendMsgInfo send_msg;

    public ChatctrlMsg() {
        super(CustomMsgType.CHAT_CTRL);
    }
}
