package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 *  CommandType: LIVING_BACK
 *  返回直播间, 无参
 */
public class LiveBackMsg extends BaseCustomMsg{
    /**
     * Has no payload fields, so the command type alone is the signal.
     */
    public LiveBackMsg() {
        super("LIVING_BACK");
    }
}
