package io.realm;

/**
 * Stand-in for the interface Realm generates for UserInfo_Guardian_Icon: the accessors the model implements.
 */
public interface UserInfo_Guardian_IconRealmProxyInterface {
}
