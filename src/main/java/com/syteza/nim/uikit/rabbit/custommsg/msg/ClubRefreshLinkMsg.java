/*
 * Gson-mapped seat refresh with cmd fixed to CLUB_REFRESH_LINK, carrying room, status, connect
 * type, seat and the seated user's UserInfo2.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import lib.model.data.entity.club.member.UserInfo2;

/**
 * 刷新麦位
 */
public class ClubRefreshLinkMsg extends BaseCustomMsg{
    @SerializedName("roomid")public String roomid;//直播间id
    @SerializedName("status")public String status;
    @SerializedName("connect_type")public String connect_type;
    /**
     * location is an int here, unlike the String location in the other seat messages.
     */
    @SerializedName("location")public int location;  //麦位
    @SerializedName("userinfo")public UserInfo2 userInfo;  //用户资料

    public ClubRefreshLinkMsg() {
        super(CustomMsgType.CLUB_REFRESH_LINK);
    }
}
