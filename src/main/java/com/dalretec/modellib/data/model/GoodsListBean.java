/*
 * Realm-stored recharge item that is also a multi-type list entry, with its type field as the view
 * type. Gson fills it from JSON, and the realmGet$ methods return its string fields for
 * GoodsListBeanRealmProxyInterface.
 */
package com.dalretec.modellib.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.GoodsListBeanRealmProxyInterface;
import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * 充值弹窗里的一个商品；type 0 是金币商品，其他类型点了去聊天
 */
public class GoodsListBean extends RealmObject implements MultiItemEntity, GoodsListBeanRealmProxyInterface {
    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
    @SerializedName("price_text")
    public String price_text;
    @SerializedName("icon")
    public String icon;
    /**
     * Selection flag, kept as a string from the JSON key is_selected.
     */
    @SerializedName("is_selected")
    public String isSelected;
    /**
     * An int, so an item with no type in the JSON gets 0 and is treated as a coin item.
     */
    @SerializedName("type")
    public int type;

    @Override
    public int getItemType() {
        return type;
    }

    public String realmGet$id() {
        return id;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$subtitle() {
        return subtitle;
    }

    public String realmGet$price_text() {
        return price_text;
    }

    public String realmGet$icon() {
        return icon;
    }

    public String realmGet$isSelected() {
        return isSelected;
    }
}
