/*
 * Message with no payload, carrying only a cmd given by the caller.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

public class CustomCmdMsg extends BaseCustomMsg{
    public CustomCmdMsg(String cmd) {
        super(cmd);
    }
}
