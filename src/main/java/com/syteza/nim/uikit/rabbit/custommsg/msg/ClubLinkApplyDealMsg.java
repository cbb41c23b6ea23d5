/*
 * Gson-mapped payload for handling a link request, with cmd fixed to DEAL_CONNECT_ASK. Every
 * field, location included, is a String, while ClubRefreshLinkMsg maps location as an int.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 房间成员处理 连麦请求 自定义消息
 */
public class ClubLinkApplyDealMsg extends BaseCustomMsg{
    @SerializedName("msg")public String msg;
    @SerializedName("roomid")public String roomid;
    @SerializedName("userid")public String userid;
    @SerializedName("location")public String location;
    @SerializedName("connect_type")public String connect_type;
    @SerializedName("deal_type")public String deal_type;

    public ClubLinkApplyDealMsg() {
        super(CustomMsgType.DEAL_CONNECT_ASK);
    }

}
