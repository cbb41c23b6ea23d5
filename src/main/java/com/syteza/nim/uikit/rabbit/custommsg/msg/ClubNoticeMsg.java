/*
 * Gson-mapped notice update with cmd fixed to CLUB_UPDATE_NOTICE; the notice_info object is read
 * into noticeInfo.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import app.model.clubroom.ClubNotice;

/**
 * 房间内更新公告 推送 自定义消息
 */
public class ClubNoticeMsg extends BaseCustomMsg {
    @SerializedName("notice_info")public ClubNotice noticeInfo;
    public ClubNoticeMsg() {
        super(CustomMsgType.CLUB_UPDATE_NOTICE);
    }
}
