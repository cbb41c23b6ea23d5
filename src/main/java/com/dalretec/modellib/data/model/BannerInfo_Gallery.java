/*
 * One gallery slide stored in Realm under a BannerInfo: an image source and a link target.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import com.google.gson.annotations.SerializedName;

public class BannerInfo_Gallery extends RealmObject {
    @SerializedName("src")
    public String src;
    @SerializedName("href")
    public String href;
}
