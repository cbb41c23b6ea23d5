/*
 * A command message with a type string, a text and a count, filled by Gson from matching keys; the
 * constructor fixes the message type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: TOOLTIP_DOT
 * 描述: 左下提示（红点）
 */
public class ToolTipsMsg extends BaseCustomMsg {

    @SerializedName("type")
    public String type;

    @SerializedName("msg")
    public String msg;

    /**
     * A missing "num" key leaves this at 0.
     */
    @SerializedName("num")
    public int num;

    public ToolTipsMsg() {
        super(CustomMsgType.TOOLTIP_DOT);
    }
}
