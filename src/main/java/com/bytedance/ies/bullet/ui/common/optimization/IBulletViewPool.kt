package com.bytedance.ies.bullet.ui.common.optimization

/**
 * The ViewPool which stores reusable views according to unique key.
 *
 * @see BulletViewCacheItem
 */
interface IBulletViewPool<S, C> {

    fun contains(key: S): Boolean

    fun put(key: S, item: C): Boolean

    fun remove(key: S): Boolean

    fun clearAll()

    fun resize(size: Int)

    fun size(): Int

    /**
     * Callers that omit autoCreate get true.
     */
    fun get(key: S, autoCreate: Boolean = true): C?
}
