package io.realm;

/**
 * Stand-in for the interface Realm generates for UserInfo: the accessors the model implements.
 */
public interface UserInfoRealmProxyInterface {
}
