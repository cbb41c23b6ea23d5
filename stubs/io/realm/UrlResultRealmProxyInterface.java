package io.realm;

/**
 * Stand-in for the interface Realm generates for UrlResult: the accessors the model implements.
 */
public interface UrlResultRealmProxyInterface {
    String realmGet$ca();
    int realmGet$code();
    String realmGet$dm();
    String realmGet$info();
    void realmSet$ca(String value);
    void realmSet$code(int value);
    void realmSet$dm(String value);
    void realmSet$info(String value);
}
