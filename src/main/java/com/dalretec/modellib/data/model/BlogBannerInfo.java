package com.dalretec.modellib.data.model;

import annotation.JsonField;

/**
 * Not a Realm object, unlike BannerInfo_Gallery, which has the same src and href keys.
 */
public class BlogBannerInfo {
    @JsonField("id")
    public String id;
    @JsonField("src")
    public String src;
    @JsonField("href")
    public String href;
}
