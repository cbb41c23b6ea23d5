/*
 * Carries another user's CallUserInfo under NIM_USER_INFO_DATA, in otherUser, a field with no
 * explicit JSON key.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import app.modellib.data.model.entity.CallUserInfo;

/**
 * CommandType: NIM_USER_INFO_DATA
 * 描述: 自定义nim通知: 查询用户信息
 */
public class NimUserInfoMsg extends BaseCustomMsg {

    public CallUserInfo otherUser;

    public NimUserInfoMsg() {
        super("NIM_USER_INFO_DATA");
    }
}
