package io.realm;

/**
 * Stand-in for the interface Realm generates for GoodsListBean: the accessors the model implements.
 */
public interface GoodsListBeanRealmProxyInterface {
}
