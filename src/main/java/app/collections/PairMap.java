package app.collections;

import androidx.collection.ArrayMap;

/**
 * The app's small map type (an ArrayMap, like the other helpers of this package), used where a
 * handful of pairs are collected: request parameters and headers, start-up task tables.
 */
public class PairMap<K, V> extends ArrayMap<K, V> {

    public PairMap() {
        super();
    }

    public PairMap(int capacity) {
        super(capacity);
    }
}
