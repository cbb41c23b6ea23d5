package com.dalretec.modellib.data.model;

import app.modellib.data.model.entity.CallUserInfo;

/**
 * 接口返回的用户信息（Gson 解析）
 */
public class MsgUserInfo {
    public String userid;
    public String nickname;
    public String avatar;

    public static MsgUserInfo from(CallUserInfo user) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = user.getUserId();
        info.nickname = user.getNickname();
        info.avatar = user.getAvatar();
        return info;
    }
}
