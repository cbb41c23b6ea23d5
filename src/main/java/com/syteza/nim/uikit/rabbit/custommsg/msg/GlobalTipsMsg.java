/*
 * Gson payload for SYSTEM_PROMPT: an int code, content text, a ButtonInfo, and an ErrorDialogInfo
 * read from data_err. code stays 0 when the JSON omits it.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;
import com.dalretec.modellib.data.model.ErrorDialogInfo;

/**
 * CommandType: SYSTEM_PROMPT
 * 全屏提醒
 * 描述: 全屏提醒
 */
public class GlobalTipsMsg extends BaseCustomMsg {
    /**
     * 错误码
     */
    @SerializedName("code")
    public int code;
    @SerializedName("content")
    public String content;
    @SerializedName("button")
    public ButtonInfo button;
    @SerializedName("data_err")
    public ErrorDialogInfo data_err;

    public GlobalTipsMsg() {
        super("SYSTEM_PROMPT");
    }

}
