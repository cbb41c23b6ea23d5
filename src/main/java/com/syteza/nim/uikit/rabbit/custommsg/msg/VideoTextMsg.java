/*
 * A command message for text sent during a video call: sender, receiver, text and a user-info
 * object, each mapped by Gson from its key.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * CommandType: videotext
 * 描述: 视频通话中的文字消息
 */
public class VideoTextMsg extends BaseCustomMsg {

    @SerializedName("from")
    public String from;

    @SerializedName("to")
    public String to;

    @SerializedName("msg")
    public String msg;

    /**
     * Filled from the "userinfo" key, not from a key matching the field name.
     */
    @SerializedName("userinfo")
    public MsgUserInfo msgUserInfo;

    public VideoTextMsg() {
        super(CustomMsgType.VIDEOTEXT);
    }
}
