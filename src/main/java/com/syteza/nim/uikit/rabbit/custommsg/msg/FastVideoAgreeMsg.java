/*
 * Video agree payload whose cmd comes from the caller; channelId reads the camel-case channelId
 * key, not channelid.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 同意视频消息
 */
public class FastVideoAgreeMsg extends BaseCustomMsg {

    @SerializedName("channelId") public String channelId;

    public FastVideoAgreeMsg(String cmd) {
        super(cmd);
    }
}
