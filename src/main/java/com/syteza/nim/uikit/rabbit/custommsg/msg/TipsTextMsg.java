/*
 * Payload for TIPS_TEXT with message text and a nested Icon of three strings: h, w and url.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

public class TipsTextMsg extends BaseCustomMsg {
    /**
     * Starts false and has no explicit JSON key.
     */
    public boolean isLocalReport = false;

    @SerializedName("msg")
    public String msg;

    @SerializedName("icon")
    public Icon icon;

    public TipsTextMsg() {
        super("TIPS_TEXT");
    }

    public static class Icon {
        @SerializedName("h")
        public String h;

        @SerializedName("w")
        public String w;

        @SerializedName("url")
        public String url;
    }
}
