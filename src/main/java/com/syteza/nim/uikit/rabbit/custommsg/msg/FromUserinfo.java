/*
 * Sender profile that GiftMsg carries as from_userinfo. from() builds it from a CallUserInfo by
 * copying gender, nickname, user id and VIP level, and it flattens the nested wealth object into
 * its amount.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import app.modellib.data.model.entity.CallUserInfo;

import java.io.Serializable;

public class FromUserinfo implements Serializable {
    @SerializedName("gender")
    public int gender;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("userid")
    public String userid;

    @SerializedName("vip")
    public int vip;

    @SerializedName("wealth")
    public int wealth;

    public static FromUserinfo from(CallUserInfo userInfo) {
        FromUserinfo fromUserinfo = new FromUserinfo();
        fromUserinfo.gender = userInfo.gender;
        fromUserinfo.nickname = userInfo.nickname;
        fromUserinfo.userid = userInfo.userid;
        fromUserinfo.vip = userInfo.vip;
        // A null wealth leaves the field at the int default 0, so 0 means either that no wealth
        // object was present or that the amount was zero. The argument itself must be non-null.
        if (userInfo.wealth != null) {
            fromUserinfo.wealth = userInfo.wealth.amount;
        }
        return fromUserinfo;
    }
}
