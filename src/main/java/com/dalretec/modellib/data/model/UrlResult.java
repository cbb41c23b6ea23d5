/*
 * Holds a small result record that Gson parses and that can be stored in Realm: an int code, an
 * info string and the fields ca and dm. The accessors only return or assign the matching fields.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.UrlResultRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class UrlResult extends RealmObject implements UrlResultRealmProxyInterface {

    /**
     * code is a primitive int, so a body without the key leaves it at 0 rather than null.
     */
    @SerializedName("code")
    public int code;

    /**
     * info, like the other string fields, is null when its key is missing.
     */
    @SerializedName("info")
    public String info;

    @SerializedName("ca")
    public String ca;

    @SerializedName("dm")
    public String dm;

    @Override
    public String realmGet$ca() {
        return ca;
    }

    @Override
    public int realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$dm() {
        return dm;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public void realmSet$ca(String value) {
        this.ca = value;
    }

    @Override
    public void realmSet$code(int value) {
        this.code = value;
    }

    @Override
    public void realmSet$dm(String value) {
        this.dm = value;
    }

    @Override
    public void realmSet$info(String value) {
        this.info = value;
    }
}
