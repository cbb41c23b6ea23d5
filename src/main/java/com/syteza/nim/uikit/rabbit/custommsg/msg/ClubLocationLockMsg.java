/*
 * Gson-mapped seat-lock payload with cmd fixed to CLUB_LOCATION_LOCK; status and location both
 * arrive as Strings.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 锁麦 自定义
 */
public class ClubLocationLockMsg extends BaseCustomMsg {
    @SerializedName("status")public String status;
    @SerializedName("location")public String location; //位置信息
    public ClubLocationLockMsg() {
        super(CustomMsgType.CLUB_LOCATION_LOCK);
    }
}
