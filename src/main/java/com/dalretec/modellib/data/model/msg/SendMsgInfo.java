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
    public RealmList realmGet$buttons() {
        return buttons;
    }

    @Override
    public void realmSet$buttons(RealmList buttons) {
        this.buttons = buttons;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public ButtonInfo realmGet$button() {
        return button;
    }

    @Override
    public void realmSet$button(ButtonInfo button){
        this.button = button;
    }

    @Override
    public int realmGet$allowed() {
        return allowed;
    }

    @Override
    public void realmSet$allowed(int allowed) {
        this.allowed = allowed;
    }

    @Override
    public int realmGet$limit() {
        return limit;
    }

    @Override
    public void realmSet$limit(int limit) {
        this.limit = limit;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    /**
     * Only the single button is passed to deleteFromRealm() before this object. The entries in buttons are not
     * touched here.
     */
    @Override
    public void deleteCascade(){
        // A response without "button" leaves it null, so it is checked before use.
        if(realmGet$button() != null){
            realmGet$button().deleteFromRealm();
        }

        deleteFromRealm();
    }

    public SendMsgInfo(){
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
