package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

import g.b.c4;
import g.b.m5.l_2;
import g.b.n3;

import java.io.Serializable;

/**
 * @说明:发送消息弹窗按钮信息
 */
public class SendMsgBtnInfo extends n3 implements Serializable, c4 {
    /**
     * The JSON key is "text", not "buttonText". Renaming the field is harmless, but changing the
     * annotation changes the wire format.
     */
    @SerializedName("text")
    public String buttonText;

    /**
     * 跳转路径
     */
    @SerializedName("tag")
    public String tag;

    @Override
    public String v() {
        return tag;
    }

    @Override
    public void t(String tag) {
        this.tag = tag;
    }

    @Override
    public String w() {
        return buttonText;
    }

    @Override
    public void r(String buttonText) {
        this.buttonText = buttonText;
    }

    public SendMsgBtnInfo() {
        if (this instanceof l_2) {
            ((l_2) this).J0();
        }
    }
}
