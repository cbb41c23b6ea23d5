package io.realm;

import io.realm.RealmList;

/**
 * Stand-in for the interface Realm generates for RecentHeaderInfo: the accessors the model implements.
 */
public interface RecentHeaderInfoRealmProxyInterface {
    String realmGet$avatar();
    String realmGet$dot();
    String realmGet$headcount();
    RealmList realmGet$icons();
    String realmGet$is_their();
    int realmGet$item_type();
    String realmGet$name();
    String realmGet$name_new();
    String realmGet$nimContent();
    int realmGet$nimUnread();
    String realmGet$photo_frame();
    RealmList realmGet$roomIdList();
    String realmGet$roomid();
    String realmGet$subtitle();
    String realmGet$subtitle_new();
    String realmGet$target();
    long realmGet$time();
    int realmGet$unread();
    void realmSet$avatar(String value);
    void realmSet$dot(String value);
    void realmSet$headcount(String value);
    void realmSet$icons(RealmList value);
    void realmSet$is_their(String value);
    void realmSet$item_type(int value);
    void realmSet$name(String value);
    void realmSet$name_new(String value);
    void realmSet$nimContent(String value);
    void realmSet$nimUnread(int value);
    void realmSet$photo_frame(String value);
    void realmSet$roomIdList(RealmList value);
    void realmSet$roomid(String value);
    void realmSet$subtitle(String value);
    void realmSet$subtitle_new(String value);
    void realmSet$target(String value);
    void realmSet$time(long value);
    void realmSet$unread(int value);
}
