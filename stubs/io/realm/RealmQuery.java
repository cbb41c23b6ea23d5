package io.realm;

/**
 * Stand-in for Realm's RealmQuery: reads the in-memory store of one class.
 */
public class RealmQuery<E> {

    private final Class<E> clazz;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    public E findFirst() {
        RealmResults<E> all = findAll();
        return all.isEmpty() ? null : all.get(0);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        // A one-time copy, not live results that update as Realm's do.
        RealmResults<E> results = new RealmResults<>();
        synchronized (Realm.class) {
            for (Object o : Realm.objects(clazz)) {
                results.add((E) o);
            }
        }
        return results;
    }
}
