/*
 * Supplies bitmap memory-cache limits for Fresco, sized from the per-app heap limit that
 * ActivityManager reports (memory class, in MB).
 */
package com.ss.android.ugc.aweme.app;

import android.app.ActivityManager;
import android.os.Build;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public final class MemoryCacheParamsSupplier implements Supplier {
    private ActivityManager activityManager;

    public MemoryCacheParamsSupplier(ActivityManager activityManager) {
        this.activityManager = activityManager;
    }

    @Override
    public final Object get() {
        int maxMemory = Math.min(activityManager.getMemoryClass() * 1048576, Integer.MAX_VALUE);
        int maxSize;
        // Heaps under 32 MB get a 4 MB cache and heaps under 64 MB get 6 MB; above that the cache
        // is one eighth of the heap, e.g. 256 MB gives 32 MB.
        if (maxMemory < 32 * 1024 * 1024) {
            maxSize = 4 * 1024 * 1024;
        } else if (maxMemory < 64 * 1024 * 1024) {
            maxSize = 6 * 1024 * 1024;
        } else {
            maxSize = maxMemory / 8;
        }

        // The third argument caps the eviction queue in bytes: maxSize / 12 from KitKat on (32 MB
        // gives about 2.67 MB) and maxSize / 8 before KitKat (4 MB). Entry counts are 128 and 256
        // respectively.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? (new MemoryCacheParams(maxSize, 128, maxSize / 12, Integer.MAX_VALUE, Integer.MAX_VALUE)) :
                (new MemoryCacheParams(maxSize, 256, maxSize / 8, Integer.MAX_VALUE, Integer.MAX_VALUE));
    }
}
