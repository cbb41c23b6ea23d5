/*
 * Payload for LIVE_INTERACTIVE whose three fields, channel id, code and message, are all strings.
 * A code such as D2 is therefore kept as text.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * {"channelid":"31628590750","code":"D2","msg":"这一巴掌好难接啊~"}
 * CommandType: LIVE_INTERACTIVE
 * CallbackType:
 * 描述: 直播间封禁用户
 */

public class LiveKickOutMsg extends BaseCustomMsg {

    @SerializedName("channelid")
    public String channelid;
    @SerializedName("code")
    public String code;
    @SerializedName("msg")
    public String msg;

    public LiveKickOutMsg() {
        super("LIVE_INTERACTIVE");
    }
}
