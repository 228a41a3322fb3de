/*
 * Serves WebView requests from bundled assets when a URL matches one of the configured prefix
 * patterns. The companion create sets the asset directory and the AssetManager. Setters then
 * supply the patterns and the enable flag, each returning the same instance for chaining.
 * shouldInterceptAssetRequest strips the matched prefix and any query or fragment from the URL.
 * The remainder, appended to the asset directory, is opened as an asset and wrapped by OfflineUtil
 * into a response. Both interception methods are synchronized on the instance.
 */
package com.bytedance.ies.bullet.kit.web.offlinecache

import android.annotation.SuppressLint
import android.content.res.AssetManager
import android.text.TextUtils
import android.webkit.WebResourceResponse

import java.io.InputStream
import java.util.regex.Pattern

/**
 * This class is only used internally and cannot be called by the outside world。
 */
class InternalOfflineCache private constructor() {

    /**
     * Patterns are tried in list order, and the first match that leaves a non-empty remainder
     * decides the result, even if that result is null.
     */
    private var mCachePrefix: List<Pattern>? = null

    /**
     * When false, both interception methods return null.
     */
    var isEnable: Boolean = true

    /**
     * Ends with a slash once set through setAssetDir, so asset names can be appended directly.
     */
    private var mAssetDir: String? = null

    private var mAssetManager: AssetManager? = null

    /**
     * Defaults to a check that accepts every bundle, and sourceReady also treats null as ready.
     */
    private var mSourceCheck: IOfflineSourceCheck? = object : IOfflineSourceCheck {
        override fun isSourceReady(controlUrl: String): Boolean {
            return true
        }
    }

    /**
     * Every pattern shares the single asset directory, and the prefix argument is not consulted.
     */
    private fun getAssetDir(prefix: Pattern): String? {
        return mAssetDir
    }

    /**
     * Returns null for a missing manager, an empty name or an empty directory. It also returns
     * null when open throws, for example when no asset exists at assetDir + url, and the exception
     * is printed rather than rethrown.
     */
    private fun getAssetInputStream(url: String, assetDir: String?): InputStream? {
        try {
            return if (mAssetManager == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(assetDir)) {
                null
            } else mAssetManager!!.open(assetDir + url)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        return null
    }

    @Synchronized
    private fun interceptAssetRequest(url: String, name: String, assetDir: String?): WebResourceResponse? {
        // The url is only checked for emptiness; the asset path and the mime type both come from
        // name, and the encoding is left empty.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || !isEnable || assetDir == null) {
            return null
        }
        return OfflineUtil.loadLocalResponse(OfflineUtil.getMimeType(name), "", getAssetInputStream(name, assetDir))
    }

    /**
     * Appends a trailing slash when one is missing, so "web" becomes "web/" and names join without
     * a separator.
     */
    private fun setAssetDir(assetDir: String) {
        mAssetDir = assetDir
        if (!mAssetDir!!.endsWith("/")) {
            mAssetDir += "/"
        }
    }

    fun setAssetManager(assetManager: AssetManager?) {
        mAssetManager = assetManager
    }

    /**
     * A null or empty list makes shouldInterceptAssetRequest return null for every URL.
     */
    fun setCachePrefix(cachePrefix: List<Pattern>?): InternalOfflineCache {
        mCachePrefix = cachePrefix
        return this
    }

    fun setEnable(enable: Boolean): InternalOfflineCache {
        isEnable = enable
        return this
    }

    fun setOfflineSourceCheck(source: IOfflineSourceCheck?): InternalOfflineCache {
        mSourceCheck = source
        return this
    }

    @Synchronized
    fun shouldInterceptAssetRequest(url: String): WebResourceResponse? {
        if (mCachePrefix == null || !isEnable || mCachePrefix!!.isEmpty() || TextUtils.isEmpty(url)) {
            return null
        }
        run {
            var i = 0
            val cachePrefixLength = mCachePrefix!!.size
            while (i < cachePrefixLength) {
                val pattern = mCachePrefix!![i]
                if (pattern != null) {
                    val matcher = pattern.matcher(url)
                    if (matcher.find()) {
                        val firstQueryIndex = url.indexOf("?")
                        val firstAnchorIndex = url.indexOf("#")
                        // indexOf returns -1 when a character is absent, so min picks the earlier
                        // position only when both exist. Otherwise the -1 falls back to max, which
                        // is whichever one exists, or still -1.
                        var slicePoint = Math.min(firstQueryIndex, firstAnchorIndex)
                        if (slicePoint == -1) {
                            slicePoint = Math.max(firstQueryIndex, firstAnchorIndex)
                        }
                        var newName: String
                        newName = if (slicePoint != -1) {
                            url.substring(matcher.end(), slicePoint)

                        } else {
                            url.substring(matcher.end())
                        }
                        // Drops one trailing slash, so a directory-style URL maps to the same name
                        // as the URL without it.
                        if (newName.endsWith("/")) {
                            newName = newName.substring(0, newName.length - 1)

                        }
                        // An empty remainder, as when the URL ends right at the prefix, moves on
                        // to the next pattern instead of returning.
                        if (!TextUtils.isEmpty(newName)) {
                            return interceptAssetRequest(url, newName, getAssetDir(pattern))
                        }
                    }
                }
                i++
            }
        }
        return null
    }

    /**
     * Checks whether the bundle named by the prefix and the first path segment of the suffix is ready
     */
    private fun sourceReady(prefix: String, suffix: String): Boolean {
        if (mSourceCheck == null) {
            return true
        }
        try {
            // Prefix "ch/" with suffix "app/main.js" checks the bundle "ch/app". A thrown
            // exception counts as not ready.
            val temp = (prefix + (suffix.split("/".toRegex())).toTypedArray()[0])
            return mSourceCheck!!.isSourceReady(temp)
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    @SuppressLint("CI_ByteDanceKotlinRules_Class_Camel_Case")
    interface IOfflineSourceCheck {
        fun isSourceReady(bundleName: String): Boolean
    }

    companion object {

        /**
         * The only way to build an instance, since the constructor is private. The cache starts
         * enabled with the accept-all source check and no patterns until setCachePrefix is called.
         */
        fun create(assetDir: String, assetManager: AssetManager?): InternalOfflineCache {
            val cache = InternalOfflineCache()
            cache.setAssetDir(assetDir)
            cache.setAssetManager(assetManager)
            return cache
        }
    }
}
