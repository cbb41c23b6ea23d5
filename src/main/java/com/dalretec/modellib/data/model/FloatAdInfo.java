/*
 * Floating ad stored in Realm and parsed by Gson, with an id, icon and background images as
 * IconInfo objects, a close flag, a target and a callback.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

public class FloatAdInfo extends RealmObject {
    @SerializedName("id")
    public String adId;
    @SerializedName("image")
    public IconInfo iconInfo;
    @SerializedName("allow_close")
    public String allowClose;
    @SerializedName("bg_img")
    public IconInfo bgImge;
    @SerializedName("target")
    public String target;
    @SerializedName("callback")
    public String callback;
}
