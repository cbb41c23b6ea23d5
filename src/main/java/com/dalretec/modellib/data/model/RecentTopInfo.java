/*
 * Holds one entry of the top list that Gson fills from JSON and that can be stored in Realm. Its
 * realmGet$/realmSet$ pairs return or assign the matching public fields and do nothing else.
 * Unlike RecentHeaderInfo, it does not implement MultiItemEntity and carries no view type.
 * RecentTopResult groups these entries in its top_list.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.RecentTopInfoRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class RecentTopInfo extends RealmObject implements RecentTopInfoRealmProxyInterface {

    @SerializedName("target")
    public String target;

    @SerializedName("userid")
    public String userid;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    /**
     * dot and is_their are strings exactly as the JSON sends them; nothing here parses them.
     */
    @SerializedName("dot")
    public String dot;

    /**
     * unread and nimUnread are two independent int counters; each stays at 0 when its key is
     * missing.
     */
    @SerializedName("unread")
    public int unread;

    @SerializedName("is_their")
    public String is_their;

    @SerializedName("nimUnread")
    public int nimUnread;

    /**
     * Each accessor maps one to one to a field, so adding a field also means adding its get/set
     * pair to match the proxy interface.
     */
    @Override
    public String realmGet$dot() {
        return dot;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$is_their() {
        return is_their;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public int realmGet$nimUnread() {
        return nimUnread;
    }

    @Override
    public String realmGet$target() {
        return target;
    }

    @Override
    public int realmGet$unread() {
        return unread;
    }

    @Override
    public String realmGet$userid() {
        return userid;
    }

    @Override
    public void realmSet$dot(String value) {
        this.dot = value;
    }

    @Override
    public void realmSet$icon(String value) {
        this.icon = value;
    }

    @Override
    public void realmSet$is_their(String value) {
        this.is_their = value;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public void realmSet$nimUnread(int value) {
        this.nimUnread = value;
    }

    @Override
    public void realmSet$target(String value) {
        this.target = value;
    }

    @Override
    public void realmSet$unread(int value) {
        this.unread = value;
    }

    @Override
    public void realmSet$userid(String value) {
        this.userid = value;
    }
}
