/*
 * Payload for CHATROOM_JOIN with an int scene type, a JoinUserInfo and message text.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import app.model.data.bean.entity.join.JoinUserInfo;

public class TeamJoinMsg extends BaseCustomMsg {
    @SerializedName("scene_type")
    public int scene_type;

    @SerializedName("userinfo")
    public JoinUserInfo userinfo;

    @SerializedName("msg")
    public String msg;

    public TeamJoinMsg() {
        super("CHATROOM_JOIN");
    }
}
