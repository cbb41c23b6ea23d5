/*
 * Payload for the guard command with tips and msg text and two participants, user1 and user2. Each
 * participant is a nested UserInfo with avatar, guard score, nickname and user id.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @CommandType guard
 */
public class GuardMsg extends BaseCustomMsg {
    @SerializedName("tips")
    public String tips;

    @SerializedName("msg")
    public String msg;

    @SerializedName("user1")
    public UserInfo user1;

    @SerializedName("user2")
    public UserInfo user2;

    public GuardMsg() {
        super("guard");
    }


    /**
     * Serializable on its own, so a participant can be passed without its enclosing message.
     */
    public static class UserInfo implements Serializable {
        @SerializedName("avatar")
        public String avatar;

        @SerializedName("guardscore")
        public int guardscore;

        @SerializedName("nickname")
        public String nickname;

        @SerializedName("userid")
        public String userid;
    }
}
