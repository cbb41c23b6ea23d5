/*
 * Gson-mapped end-call payload with cmd fixed to END_CALL.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * 结束通话
 */

public class EndcallMsg extends BaseCustomMsg{

    @SerializedName("channelid")public long channelid;//channelid
    /**
     * code is an int here, while CloseCameraMsg and EndCallTipsMsg map code as a String.
     */
    @SerializedName("code")public int code;//错误状态
    @SerializedName("msg")public String msg;//提示信息
    @SerializedName("button")public ButtonInfo button;

    public EndcallMsg() {
        super(CustomMsgType.END_CALL);
    }
}
