package io.realm;

import io.realm.RealmList;

/**
 * Stand-in for the interface Realm generates for UserAlbumInfo: the accessors the model implements.
 */
public interface UserAlbumInfoRealmProxyInterface {
    RealmList realmGet$album();
    void realmSet$album(RealmList value);
}
