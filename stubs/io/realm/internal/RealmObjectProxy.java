package io.realm.internal;

/**
 * Stand-in for Realm's RealmObjectProxy, the type of the generated managed subclasses. The
 * in-memory store keeps the models themselves, so no object is a proxy.
 */
public interface RealmObjectProxy {

    /**
     * Realm's interface also declares realmGet$proxyState; this one has only this method.
     */
    void realm$injectObjectContext();
}
