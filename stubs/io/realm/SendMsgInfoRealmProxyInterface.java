package io.realm;

import com.dalretec.modellib.data.model.ButtonInfo;
import io.realm.RealmList;

/**
 * Stand-in for the interface Realm generates for SendMsgInfo: the accessors the model implements.
 */
public interface SendMsgInfoRealmProxyInterface {
    RealmList o5();
    void E(RealmList buttons);
    void v(String content);
    String I();
    ButtonInfo Y();
    void a(ButtonInfo button);
    int H0();
    void f(int allowed);
    int Z();
    void o(int limit);
    String A();
    void z(String status);
}
