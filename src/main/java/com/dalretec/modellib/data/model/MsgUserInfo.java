/*
 * Serializable user summary, either parsed from JSON or built by from out of a CallUserInfo.
 */
package com.dalretec.modellib.data.model;

import java.io.Serializable;

import app.modellib.data.model.entity.CallUserInfo;

/**
 * 接口返回的用户信息（Gson 解析）
 */
public class MsgUserInfo implements Serializable {
    public String userid;
    public String nickname;
    public String avatar;
    // 1 男；财富、魅力、vip 等级（通话消息里的名字前图标）
    public int gender;
    public int wealth;
    public int charm;
    public int vip;

    /**
     * Only the id, nickname and avatar are copied; gender, wealth, charm and vip stay 0, and a
     * null user throws NullPointerException.
     */
    public static MsgUserInfo from(CallUserInfo user) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = user.getUserId();
        info.nickname = user.getNickname();
        info.avatar = user.getAvatar();
        return info;
    }
}
