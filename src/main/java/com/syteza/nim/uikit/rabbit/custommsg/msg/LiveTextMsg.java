/*
 * Payload for livetext with the sender id, the sender's MsgUserInfo under from_userinfo, the text
 * under msg and the recipient under to.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * CommandType: livetext
 * 描述: 弹幕
 */
public class LiveTextMsg extends BaseCustomMsg {

    @SerializedName("from")
    public String from;

    @SerializedName("from_userinfo")
    public MsgUserInfo fromUser;

    @SerializedName("msg")
    public String msg;

    @SerializedName("to")
    public String to;

    public LiveTextMsg() {
        super("livetext");
    }
}
