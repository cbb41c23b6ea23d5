/*
 * Payload for streamstart naming a channel, the caller and called user ids, and a stream type.
 * Type holds the two streamtype strings as constants.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

public class StreamstartMsg extends BaseCustomMsg {
    /**
     * 虚拟流 channel id
     */
    @SerializedName("channelid")
    public String channelid;

    /**
     * 试看用户编号
     */
    @SerializedName("caller_userid")
    public String caller_userid;

    /**
     * 女神编号
     */
    @SerializedName("called_userid")
    public String called_userid;

    /**
     * streamtype, 取值范围: AUDIO/VIDEO
     * 音频 / 视频 业务
     */
    @SerializedName("streamtype")
    public String streamtype;

    public StreamstartMsg() {
        super("streamstart");
    }

    /**
     * Comparing streamtype with these constants through equals is case-sensitive, so "video" does
     * not match VIDEO.
     */
    public interface Type {
        String VIDEO = "VIDEO";
        String AUDIO = "AUDIO";
    }
}
