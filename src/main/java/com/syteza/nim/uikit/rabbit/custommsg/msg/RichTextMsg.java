/*
 * Payload for RICH_TEXT combining a JoinUserInfo under userinfo with message text, an image string
 * and a href. TeamJoinMsg uses the same JoinUserInfo type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

import app.model.data.bean.entity.join.JoinUserInfo;

/**
 * CommandType: RICH_TEXT
 * 描述: 直播间富文本通知
 */
public class RichTextMsg extends BaseCustomMsg {

    @SerializedName("userinfo")
    public JoinUserInfo userinfo;
    @SerializedName("msg")
    public String msg;
    @SerializedName("image")
    public String image;
    @SerializedName("href")
    public String href;

    public RichTextMsg() {
        super("RICH_TEXT");
    }
}
