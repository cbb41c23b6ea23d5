/*
 * Carries the new room name, read from the JSON key msgroomname into msgRoomName.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: MSGROOMNAME
 * 描述: 修改自定义群名称
 */

public class RoomChangeMsg extends BaseCustomMsg {

    @SerializedName("msgroomname")
    public String msgRoomName;

    public RoomChangeMsg() {
        super("MSGROOMNAME");
    }
}
