/*
 * A command message naming the user whose extra profile changed. Gson fills userid, and the
 * constructor fixes the message type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: UPDATE_EX
 * 描述: 用户扩展资料更新
 */
public class UpdateExtMsg extends BaseCustomMsg {

    @SerializedName("userid")
    public String userid;

    public UpdateExtMsg() {
        super(CustomMsgType.UPDATE_EX);
    }
}
