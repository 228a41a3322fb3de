/*
 * Loads KFImage objects from app assets by name and keeps them in an LruCache keyed by that name.
 * preload only warms the cache in the background. load answers a cache hit at once on the caller's
 * thread. On a miss it reads the asset in the background, caches it, and delivers it on the UI
 * thread. A failed read is neither cached nor reported.
 */
package com.ss.android.ugc.aweme.animation;

import android.util.LruCache;

import com.bytedance.common.utility.Logger;
import com.ss.android.base.thread.executor.UiExecutor;
import com.ss.android.ugc.aweme.app.AwemeApplication;
import com.ss.android.ugc.aweme.utils.AssetImageLoader;

import com.facebook.keyframes.model.KFImage;

/**
 * 提供kf图片的加载和缓存
 */
public class KfImageCache {

    /**
     * The holder idiom creates the instance when SingletonHolder is first initialized.
     */
    public final static class SingletonHolder {
        public static KfImageCache INSTANCE = new KfImageCache();
    }

    static final String TAG = "a";

    /**
     * Capacity is counted in sizeOf units, not bytes, so 5*1024*1024 is a sum of per-entry costs.
     */
    LruCache<String, KFImage> cache = new LruCache<String, KFImage>(5 * 1024 * 1024) {
        @Override
        protected final int sizeOf(String keyName, KFImage value) {
            // A null image or a missing or empty canvas size costs 1, so every entry weighs at
            // least 1.
            if (value == null || value.getCanvasSize() == null || value.getCanvasSize().length <= 0) {
                return 1;
            }

            // Size is 1 plus the sum of the canvas size, truncated to int. For example, {2.5, 3.5} gives 7,
            // and {0.4} gives 1.
            float size = 1f;
            for (float sz : value.getCanvasSize()) {
                size += sz;
            }
            Logger.d(TAG, "sizeOf() called with: key = [" + keyName + "], value = [" + value + "]");
            return (int) size;
        }
    };

    private KfImageCache() {
    }

    /**
     * cached image
     */
    public final void preload(final String key) {
        // Taken before the cache check, so the logged cost includes waiting for the background
        // thread.
        final long start = System.currentTimeMillis();
        if (cache.get(key) != null) {
            return;
        }
        UiExecutor.runInBackground(new Runnable() {
            @Override
            public final void run() {
                final String name = key;
                final KFImage image = AssetImageLoader.loadImageFromAssets(AwemeApplication.getApplication(), name);
                // A failed read leaves the cache untouched and logs nothing.
                if (image == null) {
                    return;
                }
                cache.put(key, image);
                Logger.d(TAG, "preload KFImage cost:" + (System.currentTimeMillis() - start));
            }
        });
    }

    /**
     * provider image
     */
    public final void load(final String key, final ImageLoadCallback callback) {
        // LruCache rejects a null key, so null returns early and the callback is never called.
        if (key == null) {
            return;
        }
        // On a hit the callback runs synchronously before load returns; on a miss it runs later on
        // the UI thread.
        final KFImage kfimg = cache.get(key);
        if (kfimg != null) {
            Logger.d(TAG, "hit cache, key name is " + key);
            // fetch success
            callback.provider(kfimg, key);
            return;
        }
        UiExecutor.runInBackground(new Runnable() {
            @Override
            public final void run() {
                Logger.d(TAG, "load kfimage, key name is " + key);
                final String name = key;
                final KFImage image = AssetImageLoader.loadImageFromAssets(AwemeApplication.getApplication(), name);
                // On a failed read the callback is never invoked, so callers can't rely on a
                // reply.
                if (image == null) {
                    return;
                }

                if (true) {
                    // The put comes before the UI dispatch, so a later load of the same key hits
                    // the cache even before this callback runs.
                    cache.put(key, image);
                }

                UiExecutor.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        // fetch success
                        callback.provider(image, key);
                    }
                });
            }
        });
    }

}
