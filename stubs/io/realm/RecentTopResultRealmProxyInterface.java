package io.realm;

import io.realm.RealmList;

/**
 * Stand-in for the interface Realm generates for RecentTopResult: the accessors the model implements.
 */
public interface RecentTopResultRealmProxyInterface {
    RealmList realmGet$headers();
    RealmList realmGet$top_list();
    void realmSet$headers(RealmList value);
    void realmSet$top_list(RealmList value);
}
