/*
 * Joins the cache and manager interfaces so that updating the prefix delegates to setCachePrefix
 * and returns this same object for chaining.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import java.util.regex.Pattern

interface IWebOfflineCacheWrapper : IOfflineCache, IWebOfflineCacheManager {
    override fun updateOfflineCachePrefix(cachePrefix: List<Pattern>): IOfflineCache {
        setCachePrefix(cachePrefix)
        return this
    }
}
