/*
 * Gson-mapped volume report with sender, receiver and per-user speaking reports. The cmd comes
 * from the caller, so the branch toJson takes depends on it.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import lib.model.data.entity.club.member.report.SpeakingUserReport;

import java.util.List;

/**
 * 麦上音量反馈
 */
public class AVolumeMsg extends BaseCustomMsg {

    @SerializedName("from") public String from;
    @SerializedName("to") public String to;
    @SerializedName("usersReport") public List<SpeakingUserReport> usersReport;

    public AVolumeMsg(String cmd) {
        super(cmd);
    }
}
