/*
 * Realm-stored payment option that is also a multi-type list entry. getItemType always returns 0,
 * so every option uses the same layout. The realmGet$ methods return the Gson-filled strings for
 * PayListBeanRealmProxyInterface, including the is_selected flag.
 */
package com.dalretec.modellib.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.PayListBeanRealmProxyInterface;
import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * 充值弹窗里的一个支付方式
 */
public class PayListBean extends RealmObject implements MultiItemEntity, PayListBeanRealmProxyInterface {
    @SerializedName("pay_mode")
    public String pay_mode;
    @SerializedName("pay_text")
    public String pay_text;
    @SerializedName("pay_icon")
    public String pay_icon;
    @SerializedName("is_selected")
    public String isSelected;

    @Override
    public int getItemType() {
        return 0;
    }

    public String realmGet$pay_mode() {
        return pay_mode;
    }

    public String realmGet$pay_text() {
        return pay_text;
    }

    public String realmGet$pay_icon() {
        return pay_icon;
    }

    public String realmGet$isSelected() {
        return isSelected;
    }
}
