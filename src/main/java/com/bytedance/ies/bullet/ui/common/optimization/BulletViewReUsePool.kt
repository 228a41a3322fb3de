/*
 * Pools used container views under their uniqueSchema in an LRU cache of the given size and hands
 * them back by uri; every call goes straight to that cache.
 */
package com.bytedance.ies.bullet.ui.common.optimization

import android.net.Uri

/** Container views kept after use, so the same page opens again without a new load. */
class BulletViewReUsePool(reUsePoolSize: Int) : IBulletReUseBasicPool<Uri, BulletViewCacheItem> {
    private val pool = BulletViewLruCache(reUsePoolSize)

    override fun reUse(cacheItem: BulletViewCacheItem): Result {
        // An item already pooled for the schema is kept and the new one turned away, so reUse
        // never replaces a pooled view.
        if (pool.contains(cacheItem.uniqueSchema)) {
            return Result.FAIL_EXISTS
        }
        pool.put(cacheItem.uniqueSchema, cacheItem)
        return Result.SUCCESS
    }

    override fun remove(key: Uri): Boolean = pool.remove(key)

    override fun clearAll() = pool.clearAll()

    override fun resize(size: Int) = pool.resize(size)

    override fun size(): Int = pool.size()

    override fun fetch(key: Uri): BulletViewCacheItem? = pool.get(key)
}
