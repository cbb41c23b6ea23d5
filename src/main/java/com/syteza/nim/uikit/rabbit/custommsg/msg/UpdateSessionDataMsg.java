/*
 * A command message with no fields: the type set by the constructor is the whole signal.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

/**
 * CommandType: UPDATE_SESSION_DATA
 * 描述: 刷新会话数据
 */
public class UpdateSessionDataMsg extends BaseCustomMsg {

    public UpdateSessionDataMsg() {
        super(CustomMsgType.UPDATE_SESSION_DATA);
    }
}
