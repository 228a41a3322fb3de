package app.collections

/**
 * Sized to the pair count; pairs are put in argument order.
 */
fun <K, V> hashMapOf(vararg pairs: Pair<K, V>): PairMap<K, V> {
    return PairMap<K, V>(pairs.size).also { m ->
        pairs.forEach {
            m.put(it.first, it.second)
        }
    }
}
