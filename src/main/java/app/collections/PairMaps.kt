/*
 * Fills an ArrayMap sized to the pair count, in order, so a repeated key keeps its last value.
 */
package app.collections

import androidx.collection.ArrayMap

fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): ArrayMap<K, V> {
    return ArrayMap<K, V>(pairs.size).also { m ->
        pairs.forEach {
            m.put(it.first, it.second)
        }
    }
}
