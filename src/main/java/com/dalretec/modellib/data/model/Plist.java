/*
 * Realm-stored album item filled by Gson: four string fields, each returned unchanged by a
 * matching realmGet$ method.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

/**
 * 相册里的一项：图片地址，视频项另有 avatar_video 和封面用的 avatar；is_self 非空表示本人照
 */
public class Plist extends RealmObject {

    @SerializedName("src")
    public String src;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("avatar_video")
    public String avatar_video;
    /**
     * Only emptiness matters, so any non-empty text marks a self photo.
     */
    @SerializedName("is_self")
    public String is_self;

    public String realmGet$src() {
        return src;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public String realmGet$avatar_video() {
        return avatar_video;
    }

    public String realmGet$is_self() {
        return is_self;
    }
}
