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
    public String realmGet$msgType() {
        return msgType;
    }

    @Override
    public String realmGet$nicknameColor() {
        return nicknameColor;
    }

    @Override
    public int realmGet$dicePoint() {
        return dicePoint;
    }

    @Override
    public void realmSet$dicePoint(int dicePoint) {
        this.dicePoint = dicePoint;
    }

    @Override
    public void realmSet$nicknameColor(String nicknameColor) {
        this.nicknameColor = nicknameColor;
    }

    @Override
    public void realmSet$msgType(String msgType) {
        this.msgType = msgType;
    }
}
