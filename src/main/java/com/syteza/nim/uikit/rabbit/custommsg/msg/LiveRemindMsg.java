/*
 * Payload for REMIND_MSG holding tip text, a list of icon strings and a recipient. A missing icons
 * key leaves the list null rather than empty.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * CommandType: REMIND_MSG
 * 描述: 首页播放声音通知
 */
public class LiveRemindMsg extends BaseCustomMsg {

    @SerializedName("tipMsg")
    public String tipMsg; //您使用的是4G网络，观看视频将产生流量费用

    @SerializedName("icons")
    public List<String> icons; //extend

    @SerializedName("to")
    public String to; //extend

    public LiveRemindMsg() {
        super("REMIND_MSG");
    }
}
