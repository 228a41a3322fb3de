/*
 * Pool that takes an item back for reuse and returns a Result.
 */
package com.bytedance.ies.bullet.ui.common.optimization

interface IBulletReUseBasicPool<S, C> : IBulletBasicPool<S, C>{
    fun reUse(cacheItem: C): Result
}
