package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import annotation.JsonField;

public class FloatAdInfo extends RealmObject {
    @JsonField("id")
    public String adId;
    /**
     * image and bg_img are nested IconInfo objects, not URL strings. allow_close arrives as text.
     */
    @JsonField("image")
    public IconInfo iconInfo;
    @JsonField("allow_close")
    public String allowClose;
    @JsonField("bg_img")
    public IconInfo bgImge;
    @JsonField("target")
    public String target;
    @JsonField("callback")
    public String callback;
}
