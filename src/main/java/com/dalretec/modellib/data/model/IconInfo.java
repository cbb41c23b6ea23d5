/*
 * Realm-stored icon. Its plain getters and its realmGet$ methods all read the same public fields,
 * so realmGet$w and getWidth always agree.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

/**
 * 图标：地址和宽高，随用户资料一起存储（Gson 解析）
 */
public class IconInfo extends RealmObject {
    @SerializedName("url")
    public String url;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;

    /**
     * Kept as a string from the verify_type key, unlike the int width and height.
     */
    @SerializedName("verify_type")
    public String verifyType;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVerifyType() {
        return verifyType;
    }

    public String realmGet$url() {
        return url;
    }

    // 列表里的图标按 w、h 读宽高，与 width、height 为同一数值
    public int realmGet$w() {
        return width;
    }

    public int realmGet$h() {
        return height;
    }
}
