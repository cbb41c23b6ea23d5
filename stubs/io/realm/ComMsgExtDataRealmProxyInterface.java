package io.realm;

/**
 * Stand-in for the interface Realm generates for ComMsgExtData: the accessors the model implements.
 */
public interface ComMsgExtDataRealmProxyInterface {
    String O3();
    String S();
    int n5();
    void h0(int dicePoint);
    void y(String nicknameColor);
    void x1(String msgType);
}
