/*
 * Payload for Living_PushVideo: sender id and profile, an int position, a recipient id and a link
 * type.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.MsgUserInfo;

/**
 * CommandType: Living_PushVideo
 * <p>
 * 描述: 申请上麦
 */
public class LiveLinkMsg extends BaseCustomMsg {

    @SerializedName("from")
    public String from;

    @SerializedName("from_userinfo")
    public MsgUserInfo from_userinfo;

    @SerializedName("position")
    public int position;

    @SerializedName("to")
    public String to;

    @SerializedName("linkType")
    public String linkType;

    public LiveLinkMsg() {
        super("Living_PushVideo");
    }

    /**
     * Lets the same from/position/to/linkType shape be sent or read under a different command
     * string.
     */
    public LiveLinkMsg(String commandType) {
        super(commandType);
    }
}
