/*
 * Gson payload for the FULLSCREEN command; its only field is a target string under the JSON key
 * target.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 全屏礼物
 * 描述: 全屏礼物
 */
public class FullScreenMsg extends BaseCustomMsg {

    @SerializedName("target")
    public String target;

    public FullScreenMsg() {
        super("FULLSCREEN");
    }

}
