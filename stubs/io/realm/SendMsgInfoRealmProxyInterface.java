package io.realm;

import com.dalretec.modellib.data.model.ButtonInfo;
import io.realm.RealmList;

/**
 * Stand-in for the interface Realm generates for SendMsgInfo: the accessors the model implements.
 */
public interface SendMsgInfoRealmProxyInterface {
    RealmList realmGet$buttons();
    void realmSet$buttons(RealmList buttons);
    void realmSet$content(String content);
    String realmGet$content();
    ButtonInfo realmGet$button();
    void realmSet$button(ButtonInfo button);
    int realmGet$allowed();
    void realmSet$allowed(int allowed);
    int realmGet$limit();
    void realmSet$limit(int limit);
    String realmGet$status();
    void realmSet$status(String status);
}
