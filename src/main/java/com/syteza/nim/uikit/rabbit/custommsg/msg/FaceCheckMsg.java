/*
 * Gson-mapped face check prompt carrying a msg.
 */
package com.syteza.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;

/**
 * 人脸检测
 */
public class FaceCheckMsg extends BaseCustomMsg{
    @SerializedName("msg")public String msg;

    /**
     * The cmd argument is ignored; cmd is always NO_FACE_FREE_CALL.
     */
    public FaceCheckMsg(String cmd) {
        super(CustomMsgType.NO_FACE_FREE_CALL);
    }
}
