/*
 * Payload for payment with a gold coin amount, a link, message text and a recharge value. Both int
 * fields default to 0 when absent.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: payment
 * 描述: 打开充值页面
 */

public class PaymentMsg extends BaseCustomMsg {

    @SerializedName("goldcoin")
    public int goldcoin;

    @SerializedName("href")
    public String href;

    @SerializedName("msg")
    public String msg;

    @SerializedName("recharge")
    public int recharge;

    public PaymentMsg() {
        super("payment");
    }

}
