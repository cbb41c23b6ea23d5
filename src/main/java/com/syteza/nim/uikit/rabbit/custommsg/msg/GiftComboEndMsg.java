/*
 * Gson payload for GIFT_MULTI_END: sender id and profile, a list of recipient ids, the gift, a
 * count under number and a multiplier under multi_amount. Both int fields stay 0 when their keys
 * are absent.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInMsg;

import java.util.List;

public class GiftComboEndMsg extends BaseCustomMsg {
    @SerializedName("forward")
    public String forward;

    @SerializedName("from")
    public String from;

    @SerializedName("to")
    public List<String> to;

    @SerializedName("from_userinfo")
    public MsgUserInfo msgUserInfo;

    @SerializedName("gift")
    public GiftInMsg gift;

    @SerializedName("number")
    public int number;

    @SerializedName("multi_amount")
    public int multi_amount;

    public GiftComboEndMsg() {
        super("GIFT_MULTI_END");
    }


}
