package io.realm;

/**
 * Stand-in for the interface Realm generates for SendMsgBtnInfo: the accessors the model implements.
 */
public interface SendMsgBtnInfoRealmProxyInterface {
    String v();
    void t(String tag);
    String w();
    void r(String buttonText);
}
