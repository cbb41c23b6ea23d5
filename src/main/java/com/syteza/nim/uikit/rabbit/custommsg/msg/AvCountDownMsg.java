/*
 * Gson-mapped countdown payload with cmd fixed to COUNT_DOWN. BaseCustomMsg.toJson therefore
 * always wraps it under info with type 100.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * 通话倒计时
 */
public class AvCountDownMsg extends BaseCustomMsg{
    @SerializedName("channelid")public long channelid;//channelid
    @SerializedName("time")public int time;//还剩时间
    @SerializedName("code")public int code;//错误状态
    @SerializedName("content")public String content;//提示消息内容
    @SerializedName("button")public ButtonInfo button;

    public AvCountDownMsg() {
        super(CustomMsgType.COUNT_DOWN);
    }
}
