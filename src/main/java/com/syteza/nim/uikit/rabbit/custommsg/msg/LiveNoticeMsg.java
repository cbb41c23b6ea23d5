/*
 * Payload for live_notice with message text, a href and a color, each kept as the raw string from
 * the JSON.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

public class LiveNoticeMsg extends BaseCustomMsg {
    /**
     * msg
     */
    @SerializedName("msg")
    public String msg;
    /**
     * href
     */
    @SerializedName("href")
    public String href;
    /**
     * color
     */
    @SerializedName("color")
    public String color;

    public LiveNoticeMsg() {
        super("live_notice");
    }
}
