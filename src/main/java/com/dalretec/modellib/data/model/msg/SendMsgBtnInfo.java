package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

import io.realm.SendMsgBtnInfoRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.io.Serializable;

/**
 * @说明:发送消息弹窗按钮信息
 */
public class SendMsgBtnInfo extends RealmObject implements Serializable, SendMsgBtnInfoRealmProxyInterface {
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
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public String realmGet$buttonText() {
        return buttonText;
    }

    @Override
    public void realmSet$buttonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public SendMsgBtnInfo() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
