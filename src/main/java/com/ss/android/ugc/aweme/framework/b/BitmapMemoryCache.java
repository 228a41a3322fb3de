/*
 * Keeps a process-wide LRU cache of BitmapDrawables under string keys, with its budget set once in
 * bytes from the app's memory class. The single instance is created when InstanceHolder is first
 * touched, which runs the private constructor through the byte-marker constructor. Entries are
 * weighed by their bitmap's byte size.
 */
package com.ss.android.ugc.aweme.framework.b;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;

import android.util.LruCache;

import com.ss.android.common.applog.GlobalContext;

public final class BitmapMemoryCache {
    private int maxSize;
    public LruCache<String, BitmapDrawable> cache;

    public static final class InstanceHolder {
        public static BitmapMemoryCache INSTANCE = new BitmapMemoryCache((byte) 0);
    }

    private BitmapMemoryCache() {
        Context context = GlobalContext.getContext();
        // The large-heap flag selects getLargeMemoryClass, and otherwise getMemoryClass is used; a
        // memory class of 192 gives 192 × 1048576 / 10 = 20132659 bytes after truncation.
        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
        // A tenth of the app's memory class, in bytes
        this.maxSize = (int) ((((context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0 ? 1 : 0) == 0 ? activityManager.getMemoryClass() : activityManager.getLargeMemoryClass()) * 1048576L / 10L);
        this.cache = new LruCache(this.maxSize) {
            @Override
            protected final int sizeOf(Object key, Object value) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) value;
                // A drawable without a bitmap weighs 0, so it never pushes other entries out.
                return bitmapDrawable.getBitmap() == null ? 0 : bitmapDrawable.getBitmap().getRowBytes() * bitmapDrawable.getBitmap().getHeight();
            }
        };
    }

    public final BitmapDrawable get(String key) {
        return this.cache.get(key);
    }

    /**
     * The marker argument is ignored; it only lets InstanceHolder reach the private constructor.
     */
    BitmapMemoryCache(byte marker) {
        this();
    }
}
