package com.dalretec.modellib.data.model;

/**
 * 接口返回的用户信息（Gson 解析）
 */
public class MsgUserInfo {
    public String userid;
    public String nickname;
    public String avatar;
}
