/*
 * Realm-stored tag with its text and a colour string; both realmGet$ methods return the fields
 * unchanged.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * 用户资料里的一个标签：文字和背景色（如 "#FF9900"）
 */
public class UserTag extends RealmObject {

    @SerializedName("tag")
    public String tag;
    @SerializedName("bg_color")
    public String bg_color;

    public String realmGet$tag() {
        return tag;
    }

    public String realmGet$bg_color() {
        return bg_color;
    }
}
