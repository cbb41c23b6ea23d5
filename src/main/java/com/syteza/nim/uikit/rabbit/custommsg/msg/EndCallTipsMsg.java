/*
 * Gson-mapped after-call tip with two lines of text, a count, a String code and a status.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 通话结束后提示消息
 */
public class EndCallTipsMsg extends BaseCustomMsg{
    @SerializedName("channelid")public long channelid;//channelid
    @SerializedName("tips")public String tips;//文本1
    @SerializedName("tips_two")public String tips_two;//文本2
    @SerializedName("times")public int times;//次数
    @SerializedName("code")public String code;//错误状态
    @SerializedName("status")public String status;

    public EndCallTipsMsg() {
        // END_CALL_TIPS has the value "call_count_down", distinct from the COUNT_DOWN cmd that
        // AvCountDownMsg uses.
        super(CustomMsgType.END_CALL_TIPS);
    }
}
