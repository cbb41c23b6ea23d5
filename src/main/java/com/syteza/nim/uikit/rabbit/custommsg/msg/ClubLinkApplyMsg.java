/*
 * Gson-mapped link request payload with cmd fixed to CONNECT_ASK, carrying roomid, userid and
 * connect_type as Strings.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 主播收到连麦请求 自定义消息
 */
public class ClubLinkApplyMsg extends BaseCustomMsg {
    @SerializedName("roomid")public String roomid;
    @SerializedName("userid")public String userid;
    @SerializedName("connect_type")public String connect_type;

    public ClubLinkApplyMsg() {
        super(CustomMsgType.CONNECT_ASK);
    }
}
