package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.ComMsgExtDataRealmProxyInterface;

import java.io.Serializable;

public class ComMsgExtData extends RealmObject implements Serializable, ComMsgExtDataRealmProxyInterface {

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
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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
