/*
 * Gson-mapped close-mic payload with cmd fixed to CLUB_CLOSE_MIC.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 关闭麦位 自定义消息
 */
public class ClubCloseMicMsg extends BaseCustomMsg {
    @SerializedName("msg")public String msg;
    /**
     * roomId is filled from the channelid key.
     */
    @SerializedName("channelid")public String roomId;
    public ClubCloseMicMsg() {
        super(CustomMsgType.CLUB_CLOSE_MIC);
    }
}
