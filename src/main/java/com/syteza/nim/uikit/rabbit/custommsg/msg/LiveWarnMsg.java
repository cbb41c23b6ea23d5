/*
 * Payload for LIVE_WARNING with text and background colors as strings, the message, and a float
 * opacity that is 0 when its key is missing.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: LIVE_WARNING
 * 描述: 直播间警告
 */
public class LiveWarnMsg extends BaseCustomMsg {

    @SerializedName("color")
    public String color;

    @SerializedName("msg")
    public String msg;

    @SerializedName("bgcolor")
    public String bgcolor;

    @SerializedName("opacity")
    public float opacity;
    public LiveWarnMsg() {
        super("LIVE_WARNING");
    }
}
