/*
 * Gson-mapped seat list refresh with cmd fixed to REFRESH_PARTY, carrying only roomid.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 房间刷新排麦位 推送
 */
public class ClubRefreshMsg extends BaseCustomMsg {
    @SerializedName("roomid")public String roomid;

    public ClubRefreshMsg() { super(CustomMsgType.REFRESH_PARTY); }
}
