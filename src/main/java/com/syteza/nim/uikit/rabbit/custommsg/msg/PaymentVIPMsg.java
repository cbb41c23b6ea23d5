/*
 * Same fields as PaymentMsg plus an int vip, sent under payment_vip. The two classes share no type
 * beyond BaseCustomMsg, so neither can stand in for the other.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: payment_vip
 * 描述: vip卡片
 */

public class PaymentVIPMsg extends BaseCustomMsg {

    @SerializedName("goldcoin")
    public int goldcoin;

    @SerializedName("href")
    public String href;

    @SerializedName("msg")
    public String msg;

    @SerializedName("recharge")
    public int recharge;

    @SerializedName("vip")
    public int vip;

    public PaymentVIPMsg() {
        super("payment_vip");
    }

}
