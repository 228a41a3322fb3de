/*
 * Common operations for a pool of items C keyed by S.
 */
package com.bytedance.ies.bullet.ui.common.optimization

interface IBulletBasicPool<S, C> {
    fun remove(key: S): Boolean

    fun clearAll()

    fun resize(size: Int)

    fun size(): Int

    fun fetch(key: S): C?
}
