package com.bytedance.ies.xbridge

/** Walks the keys of an [XReadableMap]. */
interface XKeyIterator {
    fun hasNextKey(): Boolean

    fun nextKey(): String
}
