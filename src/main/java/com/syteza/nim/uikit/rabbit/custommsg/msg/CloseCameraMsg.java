/*
 * Gson-mapped camera-close payload with cmd fixed to CLOSE_CAMERA.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 关闭摄像头
 */
public class CloseCameraMsg extends BaseCustomMsg{
    @SerializedName("channelid")public long channelid;//channelid
    @SerializedName("msg")public String msg;//提示信息
    /**
     * code is a String here, while EndcallMsg maps the same key to an int.
     */
    @SerializedName("code")public String code;//错误状态

    public CloseCameraMsg() {
        super(CustomMsgType.CLOSE_CAMERA);
    }
}
