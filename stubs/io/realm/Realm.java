package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Realm's Realm (native-only on Android): one in-memory object store per process,
 * with the members the app calls.
 */
public class Realm {

    static final Map<Class<?>, List<Object>> store = new HashMap<>();
    static final Realm instance = new Realm();

    public static Realm getDefaultInstance() {
        return instance;
    }

    public <E> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    /** 对象在内存里，没有 Realm 之外的副本：原样返回 */
    public <E> E copyFromRealm(E object) {
        return object;
    }

    /**
     * Does nothing here, while Realm's close releases this thread's reference to the instance.
     */
    public void close() {
    }

    static synchronized List<Object> objects(Class<?> clazz) {
        List<Object> list = store.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            store.put(clazz, list);
        }
        return list;
    }

    static synchronized void remove(Object object) {
        List<Object> list = store.get(object.getClass());
        if (list != null) {
            list.remove(object);
        }
    }
}
