/*
 * Sets Glide's app-wide caches and default decode format: an internal disk cache capped at 18 MB,
 * a bitmap pool and a memory cache of 5 MB each, and RGB_565 preferred when decoding.
 */
package com.bytedance.auto.lite.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide config for glide image cache size change.
 * 配置Glide
 */
public class GlideConfig extends AppGlideModule {

    // 磁盘缓存的大小
    private static final long MAX_CACHE_SIZE = 18 * 1024 * 1024;

    /**
     * 1024 * 1024 * 5 = 5,242,880 bytes is used as the size of both the pool and the memory cache;
     * RGB_565 takes 2 bytes per pixel where ARGB_8888 takes 4, so each holds about twice as many
     * pixels.
     */
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);

        //设置磁盘缓存
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, MAX_CACHE_SIZE));
        // Bitmap 池和内存缓存都设置为5M
        long cacheSizeBytes = 1024 * 1024 * 5;
        //设置 Bitmap 池大小
        builder.setBitmapPool(new LruBitmapPool(cacheSizeBytes));
        //内存缓存的大小
        builder.setMemoryCache(new LruResourceCache(cacheSizeBytes));
        //定义缓存图片格式，直接设置为565 格式
        builder.setDefaultRequestOptions(
                new RequestOptions()
                        .format(DecodeFormat.PREFER_RGB_565)
        );
    }

    /**
     * Returning false stops Glide from scanning the manifest for old-style module entries.
     */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
