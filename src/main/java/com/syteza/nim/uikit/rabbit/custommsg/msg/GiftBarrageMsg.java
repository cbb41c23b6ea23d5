/*
 * Gson payload for the DANMU_GIFT command; its single field holds a BarrageInfo read from the JSON
 * key giftbarrage.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.BarrageInfo;

public class GiftBarrageMsg extends BaseCustomMsg {
    public GiftBarrageMsg(String type) {
        super("DANMU_GIFT");
    }

    @SerializedName("giftbarrage")
    public BarrageInfo barrage;
}
