/*
 * A command message with an integer status read from "status". Any value other than 1 is not given
 * a meaning here.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * CommandType: video_verify
 * 描述: 视频认证结果，status 1 = 已认证
 */
public class VideoVerifyMsg extends BaseCustomMsg {

    @SerializedName("status")
    public int status;

    public VideoVerifyMsg() {
        super(CustomMsgType.VIDEO_VERIFY);
    }
}
