/*
 * Payload for switch with two string fields, dm and ca, read from JSON keys of the same names.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: switch
 * 描述: 视频验证，支持录播
 */

public class SwitchMsg extends BaseCustomMsg {

    @SerializedName("dm")
    public String dm;

    @SerializedName("ca")
    public String ca;

    public SwitchMsg() {
        super("switch");
    }
}
