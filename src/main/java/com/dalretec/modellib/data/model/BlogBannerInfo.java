/*
 * Gson model for a blog banner with an id, image source and link; unlike BannerInfo it is not a
 * Realm object.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class BlogBannerInfo {
    @SerializedName("id")
    public String id;
    @SerializedName("src")
    public String src;
    @SerializedName("href")
    public String href;
}
