/*
 * Walks an ArraySet by position, reading each element with valueAt until the index reaches size.
 */
package app.collections

import androidx.collection.ArraySet

fun <T> iteratorOf(list: ArraySet<T>): Iterator<T> {
    return object : Iterator<T> {
        private var index = 0

        override fun hasNext(): Boolean = index < list.size

        override fun next(): T = list.valueAt(index++)
    }
}
