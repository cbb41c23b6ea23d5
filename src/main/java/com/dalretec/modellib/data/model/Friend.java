/*
 * Realm-stored user entry from search results, filled by Gson through the SerializedName keys.
 * Besides its plain fields it holds nested Realm data: a live object, two IconInfo lists and a
 * list of tag names. The realmGet$/realmSet$ pairs read and write the public fields directly.
 * cascadeDelete removes this row from its Realm.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * 搜索结果里的一个用户（随 SearchResult 存储）
 */
public class Friend extends RealmObject {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("nickname_color")
    public String nickname_color;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("avatar_video")
    public String avatar_video;
    /**
     * age and gender are ints, so a value missing from the JSON leaves 0.
     */
    @SerializedName("age")
    public int age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("city")
    public String city;
    @SerializedName("city_online")
    public String city_online;
    /**
     * The JSON key video_rate_text maps to a camelCase field, so its accessors are named after
     * videoRateText and not after the key.
     */
    @SerializedName("video_rate_text")
    public String videoRateText;
    /**
     * Nested RealmObject stored together with the friend.
     */
    @SerializedName("live")
    public UserInfo_Live live;
    /**
     * tags and tags_name are separate IconInfo lists filled from different JSON keys.
     */
    @SerializedName("tags")
    public RealmList<IconInfo> tags;
    @SerializedName("tags_name")
    public RealmList<IconInfo> tags_name;
    // 筛选标签的名称，图标从 IconCache 取
    @SerializedName("tags_sift")
    public RealmList<String> tags_sift;

    /**
     * 级联删除：没有子对象，只删自己
     */
    public void cascadeDelete() {
        // deleteFromRealm must run inside a write transaction on the Realm that manages this
        // object; calling it on an unmanaged copy throws.
        deleteFromRealm();
    }

    /**
     * Each accessor returns or assigns the field as it is, with no null check or copy, so a null
     * left by Gson stays null.
     */
    public String realmGet$userid() {
        return userid;
    }

    /**
     * Setters overwrite without validation; a null value is stored as given.
     */
    public void realmSet$userid(String value) {
        this.userid = value;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String value) {
        this.nickname = value;
    }

    public String realmGet$nickname_color() {
        return nickname_color;
    }

    public void realmSet$nickname_color(String value) {
        this.nickname_color = value;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    public String realmGet$avatar_video() {
        return avatar_video;
    }

    public void realmSet$avatar_video(String value) {
        this.avatar_video = value;
    }

    public int realmGet$age() {
        return age;
    }

    public void realmSet$age(int value) {
        this.age = value;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int value) {
        this.gender = value;
    }

    public String realmGet$signtext() {
        return signtext;
    }

    public void realmSet$signtext(String value) {
        this.signtext = value;
    }

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String value) {
        this.city = value;
    }

    public String realmGet$city_online() {
        return city_online;
    }

    public void realmSet$city_online(String value) {
        this.city_online = value;
    }

    public String realmGet$videoRateText() {
        return videoRateText;
    }

    public void realmSet$videoRateText(String value) {
        this.videoRateText = value;
    }

    public UserInfo_Live realmGet$live() {
        return live;
    }

    public void realmSet$live(UserInfo_Live value) {
        this.live = value;
    }

    public RealmList<IconInfo> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<IconInfo> value) {
        this.tags = value;
    }

    public RealmList<IconInfo> realmGet$tags_name() {
        return tags_name;
    }

    public void realmSet$tags_name(RealmList<IconInfo> value) {
        this.tags_name = value;
    }

    /**
     * Returns the stored list itself, so changing it changes this friend's tags_sift.
     */
    public RealmList<String> realmGet$tags_sift() {
        return tags_sift;
    }
}
