package io.realm;

/**
 * Stand-in for the interface Realm generates for UserInfo_Guardian: the accessors the model implements.
 */
public interface UserInfo_GuardianRealmProxyInterface {
}
