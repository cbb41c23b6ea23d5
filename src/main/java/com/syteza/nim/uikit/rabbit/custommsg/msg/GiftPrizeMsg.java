/*
 * Payload for GIFT_WINNING carrying forward, from and a GiftReward. toPrizeModel moves those three
 * values into a GiftPrizeModel.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.gift.GiftReward;

import app.modellib.data.model.entity.gift.GiftPrizeModel;

/**
 * CommandType: GIFT_WINNING
 * <p>
 * 中奖信息
 * 描述: 中奖信息
 */
public class GiftPrizeMsg extends BaseCustomMsg {

    @SerializedName("forward")
    public String forward;
    @SerializedName("from")
    public String from;
    @SerializedName("reward")
    public GiftReward reward;


    public GiftPrizeMsg() {
        super("GIFT_WINNING");
    }


    /**
     * A null message gives null. Otherwise the model receives the same reward reference, so a
     * change made through either object shows in both.
     */
    public static GiftPrizeModel toPrizeModel(GiftPrizeMsg giftPrizeMsg) {
        if (giftPrizeMsg == null) {
            return null;
        }
        GiftPrizeModel giftPrizeModel = new GiftPrizeModel();
        giftPrizeModel.forward = giftPrizeMsg.forward;
        giftPrizeModel.from = giftPrizeMsg.from;
        giftPrizeModel.reward = giftPrizeMsg.reward;
        return giftPrizeModel;
    }

}
