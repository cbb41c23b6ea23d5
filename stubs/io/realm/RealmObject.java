package io.realm;

/**
 * Stand-in for Realm's RealmObject: base of the stored models; deleting takes the object out of
 * the in-memory store.
 */
public abstract class RealmObject {

    public void deleteFromRealm() {
        // Realm throws for an unmanaged object; here nothing fails.
        Realm.remove(this);
    }
}
