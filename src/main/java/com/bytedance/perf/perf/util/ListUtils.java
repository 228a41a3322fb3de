/*
 * Static helpers that join arrays or collections into delimited strings, turn a list of string
 * pairs into a map, remove elements matched by a caller-supplied predicate, and copy a string set
 * into an array. ComparableDiffType is the two-argument matcher that removeAll applies to each
 * element and a target of a possibly different type.
 */
package com.bytedance.perf.perf.util;

import android.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ListUtils {
    public interface ComparableDiffType<A, B> {
        boolean equals(A a, B b);
    }

    public static String arrayToString(Object[] arrays, String split) {
        // A null array gives an empty string, whereas listToString returns null for a null
        // collection.
        if (arrays == null)  {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;

        for (Object item : arrays) {
            // isFirst puts split only between items, so a, b, c joined with "," gives "a,b,c". A
            // null item throws from toString().
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(split);
            }
            builder.append(item.toString());
        }

        return builder.toString();
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.size() == 0;
    }

    public static Map<String, String> listToMap(List<Pair<String, String>> list) {
        if (isEmpty(list)) {
            // The empty result is immutable, while any non-empty input returns a mutable HashMap.
            return Collections.emptyMap();
        }

        Map<String, String> map = new HashMap<>();
        for (Pair<String, String> pair : list) {
            // Null pairs and null keys are skipped, null values are kept, and for a duplicate key
            // the later pair wins.
            if (pair == null || pair.first == null) {
                continue;
            }
            map.put(pair.first, pair.second);
        }
        return map;
    }

    public static String listToString(Collection collection, String split) {
        if (collection == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        boolean isFirst = true;

        for (Object item : collection) {
            if (isFirst) {
                isFirst = false;
            } else {
                builder.append(split);
            }
            builder.append(item.toString());
        }

        return builder.toString();
    }

    /**
     * Removes every element the comparator matches with target. Removal goes through the iterator,
     * which therefore must support remove(). Returns true if at least one element went.
     */
    public static <L, O> boolean removeAll(Collection<L> list, O target, ComparableDiffType<? super L, O> comparableDiffType) {
        boolean isChanged = false;

        Iterator<L> iterator = list.iterator();
        L element;

        while (iterator.hasNext()) {
            element = iterator.next();
            if (comparableDiffType.equals(element, target)) {
                iterator.remove();
                isChanged = true;
            }
        }
        return isChanged;
    }

    public static String[] toArray(Set<String> mSet) {
        String[] arr = new String[mSet.size()];
        Iterator<String> iterator = mSet.iterator();
        // The array is sized from size() up front and filled in the set's iteration order, so a
        // HashSet gives no fixed order.
        for (int i = 0; iterator.hasNext(); i++) {
            arr[i] = iterator.next();
        }
        return arr;
    }
}
