/*
 * One post in the feed, parsed by Gson and storable in Realm: author profile fields, text, media
 * as picturelist, master_map or video_url, and counters. The lists are RealmLists, so nested
 * comments, tags and picture URLs persist with the post. isMoreOpen is a flag recorded only on
 * this device. The realmGet$ and realmSet$ methods read and write the fields directly, with no
 * conversion.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.UserLabelInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 一条动态：发布者、文字、图片或视频、点赞与评论数
 */
public class DynamicModel extends RealmObject {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String city;
    @SerializedName("description")
    public String description;
    @SerializedName("lasttime")
    public String lasttime;
    /**
     * praises and praised are primitives, so a missing key leaves 0 rather than null.
     */
    @SerializedName("praises")
    public int praises;
    @SerializedName("praised")
    public int praised;
    /**
     * comments arrives as a String, not an int, so parse it before doing any arithmetic.
     */
    @SerializedName("comments")
    public String comments;
    @SerializedName("vip")
    public String vip;
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;
    @SerializedName("charm")
    public UserLabelInfo charm;
    @SerializedName("tags")
    public RealmList<IconInfo> tags;
    /**
     * Each media field is null when its key is missing, so a post may carry any combination of
     * video_url, picturelist and master_map.
     */
    @SerializedName("video_url")
    public String video_url;
    @SerializedName("picturelist")
    public RealmList<String> picturelist;
    @SerializedName("master_map")
    public RealmList<String> master_map;
    /**
     * A RealmList can only hold Realm objects or primitives, which is why BlogCommentInfo also
     * extends RealmObject.
     */
    @SerializedName("blog_comment")
    public RealmList<BlogCommentInfo> blog_comment;

    // 文字是否出现过“展开”按钮，只在本地记录
    @Expose(serialize = false, deserialize = false)
    public boolean isMoreOpen;

    public String realmGet$userid() {
        return userid;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public String realmGet$age() {
        return age;
    }

    public int realmGet$gender() {
        return gender;
    }

    public String realmGet$city() {
        return city;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$lasttime() {
        return lasttime;
    }

    public int realmGet$praises() {
        return praises;
    }

    public int realmGet$praised() {
        return praised;
    }

    public String realmGet$comments() {
        return comments;
    }

    public String realmGet$vip() {
        return vip;
    }

    public UserLabelInfo realmGet$tuhao() {
        return tuhao;
    }

    public UserLabelInfo realmGet$charm() {
        return charm;
    }

    public RealmList<IconInfo> realmGet$tags() {
        return tags;
    }

    public String realmGet$video_url() {
        return video_url;
    }

    public RealmList<String> realmGet$picturelist() {
        return picturelist;
    }

    public RealmList<String> realmGet$master_map() {
        return master_map;
    }

    public RealmList<BlogCommentInfo> realmGet$blog_comment() {
        return blog_comment;
    }

    /**
     * Apart from isMoreOpen, picturelist is the only field with a setter here. It replaces the
     * whole list reference rather than editing items.
     */
    public void realmSet$picturelist(RealmList<String> value) {
        this.picturelist = value;
    }

    public boolean realmGet$isMoreOpen() {
        return isMoreOpen;
    }

    public void realmSet$isMoreOpen(boolean value) {
        this.isMoreOpen = value;
    }
}
