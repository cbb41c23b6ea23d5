package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmResults: a plain list of the objects a query found.
 */
public class RealmResults<E> extends ArrayList<E> {
}
