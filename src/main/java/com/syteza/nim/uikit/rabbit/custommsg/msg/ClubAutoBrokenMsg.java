/*
 * Gson-mapped auto-disconnect payload with cmd fixed to CLUB_AUTO_BROKEN, carrying a String code,
 * prompt text, a button and the affected userid.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;

/**
 * 自动下麦
 */
public class ClubAutoBrokenMsg extends BaseCustomMsg{
    @SerializedName("code")public String code;//错误状态
    @SerializedName("content")public String content;//提示消息内容
    @SerializedName("button")public ButtonInfo button;
    @SerializedName("userid")public String userid;//userid

    public ClubAutoBrokenMsg() {
        super(CustomMsgType.CLUB_AUTO_BROKEN);
    }
}
