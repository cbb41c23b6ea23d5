/*
 * A command message carrying an integer guard score from "guardscore". If the key is absent the
 * score stays 0.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: updateguardscore
 * 描述: 更新守护值
 */
public class UpdateguardscoreMsg extends BaseCustomMsg {

    @SerializedName("guardscore")
    public int guardscore;

    public UpdateguardscoreMsg() {
        super(CustomMsgType.UPDATE_GUARD_SCORE);
    }
}
