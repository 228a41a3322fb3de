// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): a set of listeners held weakly (a listener nobody else holds drops out).
package com.bytedance.common.utility.collection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

public class WeakContainer<E> implements Iterable<E> {
    private final Set<E> items = Collections.newSetFromMap(new WeakHashMap<E, Boolean>());

    public synchronized void add(E item) {
        if (item != null) {
            items.add(item);
        }
    }

    public synchronized void remove(E item) {
        if (item != null) {
            items.remove(item);
        }
    }

    public synchronized boolean contains(E item) {
        return item != null && items.contains(item);
    }

    public synchronized int size() {
        return items.size();
    }

    /** Iterates over a snapshot, so listeners may add or remove themselves meanwhile. */
    @Override
    public synchronized Iterator<E> iterator() {
        return new ArrayList<>(items).iterator();
    }
}
