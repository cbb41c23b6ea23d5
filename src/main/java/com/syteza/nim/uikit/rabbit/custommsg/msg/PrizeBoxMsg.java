/*
 * Message with no fields; the caller supplies its command string.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 * 描述: 宝箱中奖通知
 */

public class PrizeBoxMsg extends BaseCustomMsg {

    public PrizeBoxMsg(String commandType) {
        super(commandType);
    }
}
