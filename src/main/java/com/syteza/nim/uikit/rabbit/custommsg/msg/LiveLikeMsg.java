package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 * CommandType: Living_Like
 * 描述: 点赞
 */

public class LiveLikeMsg extends BaseCustomMsg {


    /**
     * Command type is the mixed-case string "Living_Like". The message has no payload fields.
     */
    public LiveLikeMsg() {
        super("Living_Like");
    }
}
