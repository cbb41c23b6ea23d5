/*
 * Payload for LIVE_END with the room id, a code and a message. Here code is read as a string, not
 * a number.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: LIVE_END
 * 描述: 结束通知
 */

public class LiveCloseMsg extends BaseCustomMsg {

    @SerializedName("roomid")
    public String roomid;
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;

    public LiveCloseMsg() {
        super("LIVE_END");
    }
}
