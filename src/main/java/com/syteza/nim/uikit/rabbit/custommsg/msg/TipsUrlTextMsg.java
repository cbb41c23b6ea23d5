/*
 * A command message carrying a list of tip entries. Gson fills tip from the "tip" key, and the
 * constructor fixes the message type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ChatRoomUrlMsg;

import java.util.List;

/**
 * CommandType: TIPS_URL_TEXT
 * 描述: 带链接的提示文字
 */
public class TipsUrlTextMsg extends BaseCustomMsg {

    /**
     * Stays null when the payload has no "tip" key.
     */
    @SerializedName("tip")
    public List<ChatRoomUrlMsg> tip;

    public TipsUrlTextMsg() {
        super(CustomMsgType.TIPS_URL_TEXT);
    }
}
