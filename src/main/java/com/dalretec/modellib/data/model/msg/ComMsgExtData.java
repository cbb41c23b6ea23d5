package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

import g.b.m5.l_2;
import g.b.n3;
import g.b.t;

import java.io.Serializable;

public class ComMsgExtData extends n3 implements Serializable, t{

    @SerializedName("msg_type")
    public String msgType;

    /**
     * 名称颜色
     */
    @SerializedName("nickname_color")
    public String nicknameColor;

    /**
     * 骰子点数
     */
    @SerializedName("dicePoint")
    public int dicePoint;

    public ComMsgExtData() {
        if (this instanceof l_2) {
            ((l_2) this).J0();
        }
    }

    @Override
    public String O3() {
        return msgType;
    }

    @Override
    public String S() {
        return nicknameColor;
    }

    @Override
    public int n5() {
        return dicePoint;
    }

    @Override
    public void h0(int dicePoint) {
        this.dicePoint = dicePoint;
    }

    @Override
    public void y(String nicknameColor) {
        this.nicknameColor = nicknameColor;
    }

    @Override
    public void x1(String msgType) {
        this.msgType = msgType;
    }
}
