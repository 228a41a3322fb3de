// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** One helper object per class, built once through the caller's creator. */
public final class InstanceCache {
    private static final Map<Class<?>, Object> CACHE = new ConcurrentHashMap<>();

    private InstanceCache() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T obtain(Class<T> type, InstanceCreator creator) {
        Object cached = CACHE.get(type);
        if (cached == null && creator != null) {
            cached = creator.create(type);
            if (cached != null) {
                Object previous = ((ConcurrentHashMap<Class<?>, Object>) CACHE).putIfAbsent(type, cached);
                if (previous != null) {
                    cached = previous;
                }
            }
        }
        return (T) cached;
    }
}
