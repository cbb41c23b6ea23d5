/*
 * Holds one icon's url together with its width w and height h. The type serves both as
 * UserInfo_Guardian.icon and as UserInfo.guardian_icon_url, and w and h read 0 when the JSON omits
 * them.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.UserInfo_Guardian_IconRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import com.google.gson.annotations.SerializedName;

public class UserInfo_Guardian_Icon extends RealmObject implements UserInfo_Guardian_IconRealmProxyInterface {

    @SerializedName("url")
    public String url; // 图标的 url

    @SerializedName("w")
    public int w; // 图标的宽度

    @SerializedName("h")
    public int h; // 图标的高度

    /**
     * Sets nothing beyond injecting the Realm context, so every field keeps its Java default until
     * Gson or a setter fills it.
     */
    public UserInfo_Guardian_Icon() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String realmGet$url() {
        return url;
    }

    public void realmSet$url(String url) {
        this.url = url;
    }

    public int realmGet$w() {
        return w;
    }

    public void realmSet$w(int w) {
        this.w = w;
    }

    public int realmGet$h() {
        return h;
    }

    public void realmSet$h(int h) {
        this.h = h;
    }
}
