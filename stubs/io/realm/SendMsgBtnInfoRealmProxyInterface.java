package io.realm;

/**
 * Stand-in for the interface Realm generates for SendMsgBtnInfo: the accessors the model implements.
 */
public interface SendMsgBtnInfoRealmProxyInterface {
    String realmGet$tag();
    void realmSet$tag(String tag);
    String realmGet$buttonText();
    void realmSet$buttonText(String buttonText);
}
