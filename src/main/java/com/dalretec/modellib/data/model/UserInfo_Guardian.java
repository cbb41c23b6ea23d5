/*
 * Holds a user's guardian data: a nullable isAngel flag, an icon object plus a separate url
 * string, a description, a free-call count, a nickname, an avatar and a score.
 * UserInfo.cascadeDelete reaches this object through cascadeDelete here, which deletes the linked
 * icon before this row.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.UserInfo_GuardianRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

public class UserInfo_Guardian extends RealmObject implements UserInfo_GuardianRealmProxyInterface {
    /**
     * 守护标识
     */
    @SerializedName("is_angel")
    public Integer isAngel;
    // 图标
    @SerializedName("icon")
    public UserInfo_Guardian_Icon icon;

    // 图标 url
    @SerializedName("url")
    public String url;

    // 说明
    @SerializedName("description")
    public String description;

    // 免费次数
    @SerializedName("freecall")
    public int freecall;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("avatar")
    public String avatar;

    /**
     * guardscore, like freecall, reads 0 when the key is absent.
     */
    @SerializedName("guardscore")
    public int guardscore;

    public UserInfo_Guardian() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * 级联删除
     */
    public void cascadeDelete() {
        // The icon is deleted first because once this row is gone its icon link can no longer be
        // read. The null check lets a guardian without an icon still be removed.
        if (realmGet$icon() != null) {
            realmGet$icon().deleteFromRealm();
        }

        deleteFromRealm();
    }


    /**
     * Returns an Integer, not an int, so a missing is_angel stays null. Unboxing it into an int
     * without a check throws a NullPointerException.
     */
    public Integer realmGet$isAngel() {
        return isAngel;
    }

    public void realmSet$isAngel(Integer isAngel) {
        this.isAngel = isAngel;
    }

    public UserInfo_Guardian_Icon realmGet$icon() {
        return icon;
    }

    public void realmSet$icon(UserInfo_Guardian_Icon icon) {
        this.icon = icon;
    }

    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public int realmGet$freecall() {
        return freecall;
    }

    public void realmSet$freecall(int freecall) {
        this.freecall = freecall;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public int realmGet$guardscore() {
        return guardscore;
    }

    public void realmSet$guardscore(int guardscore) {
        this.guardscore = guardscore;
    }
}
