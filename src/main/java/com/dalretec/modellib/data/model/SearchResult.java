/*
 * Holds one search response that Gson parses and that can be stored in Realm: a timestamp, a list
 * of Friend entries from the JSON "data" array, and a FloatAdInfo. The tab field is filled by
 * local code. cascadeDelete removes the stored object together with its friends, so it must run on
 * a managed instance inside a Realm write transaction.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SearchResultRealmProxyInterface;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResult extends RealmObject implements SearchResultRealmProxyInterface {
    // set locally, not part of the JSON
    @Expose(serialize = false, deserialize = false)
    public String tab;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("data")
    public RealmList<Friend> friendList;

    @SerializedName("float_ad")
    public FloatAdInfo floatAd;

    /**
     * The order matters: each Friend first runs its own cascadeDelete, then the list entries are
     * deleted, and this object is deleted last. This object's accessors cannot be read once
     * deleteFromRealm has run.
     */
    public void cascadeDelete() {
        if (realmGet$friendList() != null) {
            // The loop reads size() again on every pass, so it uses the list's current length each
            // time.
            for (int i = 0; i < realmGet$friendList().size(); i++) {
                Friend friend = realmGet$friendList().get(i);
                // Null entries are skipped rather than dereferenced.
                if (friend != null) {
                    friend.cascadeDelete();
                }
            }
            // The list is deleted only when it is non-null; with a null list, only this object is
            // removed.
            realmGet$friendList().deleteAllFromRealm();
        }
        deleteFromRealm();
    }

    @Override
    public FloatAdInfo realmGet$floatAd() {
        return floatAd;
    }

    @Override
    public RealmList<Friend> realmGet$friendList() {
        return friendList;
    }

    @Override
    public String realmGet$tab() {
        return tab;
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$floatAd(FloatAdInfo value) {
        this.floatAd = value;
    }

    @Override
    public void realmSet$friendList(RealmList value) {
        this.friendList = value;
    }

    @Override
    public void realmSet$tab(String value) {
        this.tab = value;
    }

    @Override
    public void realmSet$timestamp(long value) {
        this.timestamp = value;
    }
}
