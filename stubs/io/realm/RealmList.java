package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList: a plain list; deleteAllFromRealm deletes its stored elements
 * and empties it.
 */
public class RealmList<E> extends ArrayList<E> {

    /**
     * Realm throws for an unmanaged list; here any list works.
     */
    public void deleteAllFromRealm() {
        for (E e : this) {
            if (e instanceof RealmObject) {
                ((RealmObject) e).deleteFromRealm();
            }
        }
        clear();
    }
}
