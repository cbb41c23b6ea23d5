/*
 * Holds one growth entry (name, value, icon src, label, level, and icon width and height) as a
 * Realm object that Gson fills by the quoted keys. Both constructors first inject the Realm
 * context when the object is a proxy. The one-argument form then stores only the label through
 * realmSet$label, leaving the numbers at 0 and the other strings null.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.UserInfo_GrowingRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

/**
 * One growth entry inside UserInfo.growing; UserInfo.cascadeDelete removes the whole list at once
 * through deleteAllFromRealm.
 */
public class UserInfo_Growing extends RealmObject implements UserInfo_GrowingRealmProxyInterface {
    // 等级名称
    @SerializedName("name")
    public String name;
    // 当前值
    @SerializedName("value")
    public int    value;
    // 等级图标
    @SerializedName("src")
    public String src;
    /**
     * label is the only field that either constructor sets.
     */
    @SerializedName("label")
    public String label;
    @SerializedName("level")
    public int    level;
    /**
     * width and height read 0 when the key is absent, so 0 here means no size was given.
     */
    @SerializedName("width")
    public int    width;
    @SerializedName("height")
    public int    height;

    public UserInfo_Growing() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public UserInfo_Growing(String label) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Set after the injection above so that, on a proxy, the write goes through the accessor
        // rather than the raw field.
        realmSet$label(label);
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public int realmGet$value() {
        return value;
    }

    public void realmSet$value(int value) {
        this.value = value;
    }

    public String realmGet$src() {
        return src;
    }

    public void realmSet$src(String src) {
        this.src = src;
    }

    public int realmGet$level() {
        return level;
    }

    public void realmSet$level(int level) {
        this.level = level;
    }

    public String realmGet$label() {
        return label;
    }

    public void realmSet$label(String label) {
        this.label = label;
    }

    public int realmGet$width() {
        return width;
    }

    public void realmSet$width(int width) {
        this.width = width;
    }

    public int realmGet$height() {
        return height;
    }

    public void realmSet$height(int height) {
        this.height = height;
    }
}
