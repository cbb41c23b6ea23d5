/*
 * Gson-mapped barrage payload whose barrage field reads the giftbarrage key.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.BarrageInfo;

/**
 * 弹幕消息
 */
public class BarrageMsg extends BaseCustomMsg {
    @SerializedName("giftbarrage") public BarrageInfo barrage;

    /**
     * The cmd argument is ignored; cmd is always DANMU_GENERAL.
     */
    public BarrageMsg(String cmd) {
        super(CustomMsgType.DANMU_GENERAL);
    }
}
