/*
 * Payload for room_admin_out, built on CustomCmdMsg rather than BaseCustomMsg. It holds message
 * text, a room id and a list of user ids.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * CommandType: room_admin_out
 * 描述: 踢除房间管理员
 */

public class TeamKickOutMsg extends CustomCmdMsg {

    @SerializedName("msg")
    public String msg;

    @SerializedName("msgroomid")
    public String msgroomid;

    @SerializedName("userids")
    public List<String> userids;

    public TeamKickOutMsg() {
        super("room_admin_out");
    }


}
