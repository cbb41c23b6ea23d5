/*
 * Also built on CustomCmdMsg; its only field is the room id under msgroomid.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器自动makeup, 这是个透传消息, 只做调试用..
 * CommandType room_abnormal_out
 * 描述: 群成员从异常网络中回来后，服务器自动makeup
 */

public class TeamReJoinMsg extends CustomCmdMsg {

    @SerializedName("msgroomid")
    public String msgroomid;

    public TeamReJoinMsg() {
        super("room_abnormal_out");
    }
}
