/*
 * Holds a user's album as a Realm list of Plist entries, parsed by Gson from the JSON "list"
 * array.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UserAlbumInfoRealmProxyInterface;

import com.google.gson.annotations.SerializedName;

public class UserAlbumInfo extends RealmObject implements UserAlbumInfoRealmProxyInterface {

    @SerializedName("list")
    public RealmList<Plist> album;

    /**
     * cascadeDelete deletes only the Plist rows in the album; the UserAlbumInfo row stays in
     * place. It needs a managed instance and an open write transaction.
     */
    public void cascadeDelete() {
        if (realmGet$album() != null) {
            realmGet$album().deleteAllFromRealm();
        }
    }

    @Override
    public RealmList realmGet$album() {
        return album;
    }

    @Override
    public void realmSet$album(RealmList value) {
        this.album = value;
    }
}
