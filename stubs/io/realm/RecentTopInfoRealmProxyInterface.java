package io.realm;

/**
 * Stand-in for the interface Realm generates for RecentTopInfo: the accessors the model implements.
 */
public interface RecentTopInfoRealmProxyInterface {
    String realmGet$dot();
    String realmGet$icon();
    String realmGet$is_their();
    String realmGet$name();
    int realmGet$nimUnread();
    String realmGet$target();
    int realmGet$unread();
    String realmGet$userid();
    void realmSet$dot(String value);
    void realmSet$icon(String value);
    void realmSet$is_their(String value);
    void realmSet$name(String value);
    void realmSet$nimUnread(int value);
    void realmSet$target(String value);
    void realmSet$unread(int value);
    void realmSet$userid(String value);
}
