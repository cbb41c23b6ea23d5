/*
 * Realm-stored medal that holds only an image url, returned unchanged by realmGet$image.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * 用户获得的一枚勋章：图片地址
 */
public class MedalModel extends RealmObject {

    @SerializedName("image")
    public String image;

    public String realmGet$image() {
        return image;
    }
}
