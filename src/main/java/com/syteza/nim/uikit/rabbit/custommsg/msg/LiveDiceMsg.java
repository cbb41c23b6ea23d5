/*
 * Payload for LIVE_DICE: dice points, sender id and profile, a message, a recipient and a type
 * string.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * CommandType: LIVE_DICE
 * 直播间骰子
 *
 */

public class LiveDiceMsg extends BaseCustomMsg {

    @SerializedName("dicePoint")
    public int dicePoint;
    @SerializedName("from")
    public String from;
    @SerializedName("from_userinfo")
    public MsgUserInfo fromUser;
    @SerializedName("msg")
    public String msg;
    @SerializedName("to")
    public String to;
    @SerializedName("type")
    public String type;

    /**
     * Unlike the other fields, isShown has no explicit JSON key, and it starts false.
     */
    public boolean isShown;

    public LiveDiceMsg() {
        super("LIVE_DICE");
    }
}
