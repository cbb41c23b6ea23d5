package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 *  CommandType: LIVING_LEAVE
 *  离开直播间, 无参
 */
public class LiveLeaveMsg extends BaseCustomMsg {
    /**
     * Has no payload fields, so receiving this command type is the whole message.
     */
    public LiveLeaveMsg() {
        super("LIVING_LEAVE");
    }
}
