/*
 * Has no fields; its command string is whatever the caller passes in.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 * 描述: 打开充值页面
 */

public class OpenChargeMsg extends BaseCustomMsg {

    public OpenChargeMsg(String commandType) {
        super(commandType);
    }
}
