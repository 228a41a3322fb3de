package com.bytedance.ies.bullet.ui.common.optimization

import android.net.Uri

/**
 * Cached container views by uri, at most [maxSize]; the least recently used one is dropped (and its
 * view released) when a new one does not fit.
 */
class BulletViewLruCache(private var maxSize: Int) {
    private val items = LinkedHashMap<Uri, BulletViewCacheItem>(16, 0.75f, true)

    @Synchronized
    fun put(key: Uri, item: BulletViewCacheItem) {
        items.remove(key)?.takeIf { it !== item }?.view?.release()
        items[key] = item
        trim()
    }

    @Synchronized
    fun get(key: Uri): BulletViewCacheItem? = items[key]

    @Synchronized
    fun contains(key: Uri): Boolean = items.containsKey(key)

    /** Drops the item (the caller owns its view from then on); false when there was none. */
    @Synchronized
    fun remove(key: Uri): Boolean = items.remove(key) != null

    @Synchronized
    fun size(): Int = items.size

    @Synchronized
    fun resize(size: Int) {
        maxSize = size
        trim()
    }

    @Synchronized
    fun clearAll() {
        items.values.forEach { it.view.release() }
        items.clear()
    }

    private fun trim() {
        while (items.size > maxSize && items.isNotEmpty()) {
            val eldest = items.entries.iterator().next()
            items.remove(eldest.key)
            eldest.value.view.release()
        }
    }
}
