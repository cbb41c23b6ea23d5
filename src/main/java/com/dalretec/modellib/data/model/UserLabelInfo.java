/*
 * Realm-stored level label: an int level and an icon url, both taken from the JSON.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * 随用户资料一起存储的等级标签（土豪、魅力）：等级和图标（Gson 解析）
 */
public class UserLabelInfo extends RealmObject {
    @SerializedName("level")
    public int level;
    @SerializedName("icon")
    public String icon;
}
