package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ButtonInfo;

import shared.modellib.core.data.base.CascadeDeletable;

import io.realm.SendMsgInfoRealmProxyInterface;
import io.realm.RealmList;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * @说明:发送消息限制信息
 */
public class SendMsgInfo extends RealmObject implements CascadeDeletable, Serializable, SendMsgInfoRealmProxyInterface {
    @SerializedName("status")
    public String status;

    @SerializedName("content")
    public String content;//content内容

    @SerializedName("limit")
    public int limit;

    /**
     * allowed and limit are plain ints, so an absent key leaves each at 0.
     */
    @SerializedName("allowed")
    public int allowed;

    @SerializedName("button")
    public ButtonInfo button;

    /**
     * 详细按钮列表
     */
    @SerializedName("buttons")
    public RealmList<ButtonInfo> buttons;

    @Override
    public RealmList o5() {
        return buttons;
    }

    @Override
    public void E(RealmList buttons) {
        this.buttons = buttons;
    }

    @Override
    public void v(String content) {
        this.content = content;
    }

    @Override
    public String I() {
        return content;
    }

    @Override
    public ButtonInfo Y() {
        return button;
    }

    @Override
    public void a(ButtonInfo button){
        this.button = button;
    }

    @Override
    public int H0() {
        return allowed;
    }

    @Override
    public void f(int allowed) {
        this.allowed = allowed;
    }

    @Override
    public int Z() {
        return limit;
    }

    @Override
    public void o(int limit) {
        this.limit = limit;
    }

    @Override
    public String A() {
        return status;
    }

    @Override
    public void z(String status) {
        this.status = status;
    }

    /**
     * Only the single button is passed to deleteFromRealm() before this object. The entries in buttons are not
     * touched here.
     */
    @Override
    public void deleteCascade(){
        // A response without "button" leaves it null, so it is checked before use.
        if(Y() != null){
            Y().deleteFromRealm();
        }

        deleteFromRealm();
    }

    public SendMsgInfo(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
