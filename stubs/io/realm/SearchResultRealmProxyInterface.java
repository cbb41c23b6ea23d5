package io.realm;

import io.realm.RealmList;
import com.dalretec.modellib.data.model.FloatAdInfo;

/**
 * Stand-in for the interface Realm generates for SearchResult: the accessors the model implements.
 */
public interface SearchResultRealmProxyInterface {
    FloatAdInfo realmGet$floatAd();
    RealmList realmGet$friendList();
    String realmGet$tab();
    long realmGet$timestamp();
    void realmSet$floatAd(FloatAdInfo value);
    void realmSet$friendList(RealmList value);
    void realmSet$tab(String value);
    void realmSet$timestamp(long value);
}
