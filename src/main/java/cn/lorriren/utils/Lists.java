/*
 * Builds an ArrayList presized to the argument count.
 */
package cn.lorriren.utils;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A mutable ArrayList of the given elements.
 */
public final class Lists {
    private Lists() {
    }

    /**
     * The varargs array is only read here, never stored.
     */
    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        ArrayList<E> list = new ArrayList<>(elements.length);
        Collections.addAll(list, elements);
        return list;
    }
}
