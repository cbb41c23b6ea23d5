package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import annotation.JsonField;

/**
 * Stored in Realm as the elements of BannerInfo.gallery.
 */
public class BannerInfo_Gallery extends RealmObject {
    @JsonField("src")
    public String src;
    @JsonField("href")
    public String href;
}
