package io.realm;

/**
 * Stand-in for the interface Realm generates for SystemSettings: the accessors the model implements.
 */
public interface SystemSettingsRealmProxyInterface {
    long realmGet$_id();
    int realmGet$callaccept();
    String realmGet$is_say_hello();
    int realmGet$junior();
    int realmGet$msgaccept();
    int realmGet$msgcharge();
    String realmGet$userid();
    void realmSet$_id(long value);
    void realmSet$callaccept(int value);
    void realmSet$is_say_hello(String value);
    void realmSet$junior(int value);
    void realmSet$msgaccept(int value);
    void realmSet$msgcharge(int value);
    void realmSet$userid(String value);
}
