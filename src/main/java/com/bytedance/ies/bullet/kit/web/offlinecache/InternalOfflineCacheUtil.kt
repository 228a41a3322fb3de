/*
 * Builds an enabled, asset-backed InternalOfflineCache from a Context and forwards requests to it,
 * accepting a null cache.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.content.Context
import android.webkit.WebResourceResponse

import java.util.regex.Pattern

object InternalOfflineCacheUtil {

    fun create(context: Context, assetDir: String, cachePrefix: List<Pattern>?): InternalOfflineCache {
        return InternalOfflineCache.create(assetDir, context.assets)
                .setCachePrefix(cachePrefix)
                .setEnable(true)
    }

    /**
     * Returns null when cache is null. When cache is non-null, url must be non-null or the !!
     * assertion throws.
     */
    fun shouldInterceptRequest(cache: InternalOfflineCache?, url: String?): WebResourceResponse? {
        cache?.let {
            val response = it.shouldInterceptAssetRequest(url!!)
            if (response != null) {
                return response
            }
        }
        return null
    }

}
