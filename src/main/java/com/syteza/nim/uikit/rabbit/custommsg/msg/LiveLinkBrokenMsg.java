/*
 * Payload for AUTO_SHUTDOWN with content text, an int code, the channel id and a ButtonInfo.
 * Unlike the code in LiveCloseMsg, this code is numeric and defaults to 0 when absent.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * @CommandType: AUTO_SHUTDOWN
 * @描述: 服务器异常，自动断开连接
 */
public class LiveLinkBrokenMsg extends BaseCustomMsg {

    @SerializedName("content")
    public String content;

    @SerializedName("code")
    public int code;

    @SerializedName("channelid")
    public String channelid;

    @SerializedName("button")
    public ButtonInfo button;

    public LiveLinkBrokenMsg() {
        super("AUTO_SHUTDOWN");
    }
}
