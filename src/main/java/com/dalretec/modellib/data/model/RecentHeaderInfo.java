/*
 * Holds one header entry that Gson fills from JSON, using the keys given by @SerializedName; it
 * can be stored as a Realm object and shown in a multi-type list through MultiItemEntity. The
 * realmGet$/realmSet$ pairs implement the Realm proxy interface, and here they only read or write
 * the public fields, so an unmanaged instance behaves like a plain bean. The view type lives in
 * item_type: the constructor sets it to 0, only setItem_type changes it, and getItemType reads it
 * back through the same accessor. RecentTopResult carries a list of these entries in its headers
 * field.
 */
package com.dalretec.modellib.data.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RecentHeaderInfoRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class RecentHeaderInfo extends RealmObject implements MultiItemEntity, RecentHeaderInfoRealmProxyInterface {

    @SerializedName("target")
    public String target;

    @SerializedName("subtitle")
    public String subtitle;

    @SerializedName("avatar")
    public String avatar;

    @SerializedName("photo_frame")
    public String photo_frame;

    @SerializedName("name")
    public String name;

    @SerializedName("name_new")
    public String name_new;

    @SerializedName("subtitle_new")
    public String subtitle_new;

    /**
     * The JSON key is nim_time but the Java field is time, so code that builds or reads JSON by
     * hand must use nim_time. Because the field is a primitive long, a missing key leaves it at 0.
     */
    @SerializedName("nim_time")
    public long time;

    @SerializedName("dot")
    public String dot;

    @SerializedName("headcount")
    public String headcount;

    @SerializedName("is_their")
    public String is_their;

    /**
     * Gson fills icons and roomIdList from JSON string arrays; a missing key leaves the list null
     * rather than empty.
     */
    @SerializedName("icons")
    public RealmList<String> icons;

    @SerializedName("roomid_list")
    public RealmList<String> roomIdList;

    @SerializedName("roomid")
    public String roomid;

    /**
     * This counter is separate from unread below, and the two are never added together here; a
     * missing key leaves either one at 0.
     */
    @SerializedName("nimUnread")
    public int nimUnread;

    //未读消息数
    @SerializedName("unread")
    public int unread;

    //云信消息显示的内容
    @SerializedName("nim_content")
    public String nimContent;

    private int item_type;

    /**
     * The constructor goes through realmSet$ rather than assigning the field, so the same path
     * works when a proxy overrides the accessor. Every new entry starts as view type 0.
     */
    public RecentHeaderInfo() {
        realmSet$item_type(0);
    }

    /**
     * Multi-type list adapters call this to choose a row layout; an entry returns 0 until
     * setItem_type gives it another value.
     */
    @Override
    public int getItemType() {
        return realmGet$item_type();
    }

    public void setItem_type(int item_type) {
        realmSet$item_type(item_type);
    }

    /**
     * This and the accessors below simply return or assign the matching field, and they are the
     * only code in the class that touches the fields besides Gson.
     */
    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$dot() {
        return dot;
    }

    @Override
    public String realmGet$headcount() {
        return headcount;
    }

    @Override
    public RealmList realmGet$icons() {
        return icons;
    }

    @Override
    public String realmGet$is_their() {
        return is_their;
    }

    @Override
    public int realmGet$item_type() {
        return item_type;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$name_new() {
        return name_new;
    }

    @Override
    public String realmGet$nimContent() {
        return nimContent;
    }

    @Override
    public int realmGet$nimUnread() {
        return nimUnread;
    }

    @Override
    public String realmGet$photo_frame() {
        return photo_frame;
    }

    @Override
    public RealmList realmGet$roomIdList() {
        return roomIdList;
    }

    @Override
    public String realmGet$roomid() {
        return roomid;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$subtitle_new() {
        return subtitle_new;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public int realmGet$unread() {
        return unread;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public void realmSet$dot(String value) {
        this.dot = value;
    }

    @Override
    public void realmSet$headcount(String value) {
        this.headcount = value;
    }

    @Override
    public void realmSet$icons(RealmList value) {
        this.icons = value;
    }

    @Override
    public void realmSet$is_their(String value) {
        this.is_their = value;
    }

    @Override
    public void realmSet$item_type(int value) {
        this.item_type = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$name_new(String value) {
        this.name_new = value;
    }

    @Override
    public void realmSet$nimContent(String value) {
        this.nimContent = value;
    }

    @Override
    public void realmSet$nimUnread(int value) {
        this.nimUnread = value;
    }

    @Override
    public void realmSet$photo_frame(String value) {
        this.photo_frame = value;
    }

    @Override
    public void realmSet$roomIdList(RealmList value) {
        this.roomIdList = value;
    }

    @Override
    public void realmSet$roomid(String value) {
        this.roomid = value;
    }

    @Override
    public void realmSet$subtitle(String value) {
        this.subtitle = value;
    }

    @Override
    public void realmSet$subtitle_new(String value) {
        this.subtitle_new = value;
    }

    @Override
    public void realmSet$target(String value) {
        this.target = value;
    }

    @Override
    public void realmSet$time(long value) {
        this.time = value;
    }

    @Override
    public void realmSet$unread(int value) {
        this.unread = value;
    }
}
