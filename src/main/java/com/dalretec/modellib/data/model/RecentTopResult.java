/*
 * Wraps one response that Gson parses into two Realm lists: the JSON array "data" becomes headers
 * (RecentHeaderInfo) and "top_list" becomes top_list (RecentTopInfo). The accessors return or
 * replace the whole lists.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RecentTopResultRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class RecentTopResult extends RealmObject implements RecentTopResultRealmProxyInterface {

    /**
     * The JSON key is data, not headers, so the field name does not match the key.
     */
    @SerializedName("data")
    public RealmList<RecentHeaderInfo> headers;

    @SerializedName("top_list")
    public RealmList<RecentTopInfo> top_list;

    @Override
    public RealmList realmGet$headers() {
        return headers;
    }

    @Override
    public RealmList realmGet$top_list() {
        return top_list;
    }

    @Override
    public void realmSet$headers(RealmList value) {
        this.headers = value;
    }

    @Override
    public void realmSet$top_list(RealmList value) {
        this.top_list = value;
    }
}
