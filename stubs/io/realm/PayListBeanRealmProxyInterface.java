package io.realm;

/**
 * Stand-in for the interface Realm generates for PayListBean: the accessors the model implements.
 */
public interface PayListBeanRealmProxyInterface {
}
