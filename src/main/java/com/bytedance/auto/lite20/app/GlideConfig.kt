/*
 * Glide module that gives Glide a 30 MiB disk cache in the app's internal cache directory and a 5
 * MiB budget each for the bitmap pool and the memory cache. Manifest parsing is turned off, so
 * Glide takes its options from annotated modules such as this one and not from manifest entries.
 */
package com.bytedance.auto.lite20.app

import android.content.Context

import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.engine.cache.LruResourceCache
import com.bumptech.glide.module.AppGlideModule

@GlideModule
class GlideConfig : AppGlideModule() {

    companion object {
        /**
         * 30 × 1024 × 1024 = 31,457,280 bytes.
         */
        private const val DISK_CACHE = 30L * 1024 * 1024 //30M
        private const val MEMORY_CACHE = 5L * 1024 * 1024 //5M
    }

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        super.applyOptions(context, builder)

        builder.let {
            it.setDiskCache(InternalCacheDiskCacheFactory(context, DISK_CACHE))
            // The same 5 MiB constant sizes two separate caches, so the pool and the resource
            // cache can hold up to 10 MiB together.
            it.setBitmapPool(LruBitmapPool(MEMORY_CACHE))
            it.setMemoryCache(LruResourceCache(MEMORY_CACHE))
        }
    }

    override fun isManifestParsingEnabled(): Boolean {
        return false
    }
}
