/*
 * Declares a cache whose URL prefix patterns can be replaced, returning a cache so calls can be
 * chained.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import java.util.regex.Pattern

interface IOfflineCache {
    fun updateOfflineCachePrefix(cachePrefix: List<Pattern>): IOfflineCache
}
