/*
 * Keeps a process-wide map from string keys to ValueCache objects. A cache is created the first
 * time its key is requested and returned on every later request. The registry itself is built when
 * Holder is first accessed.
 */
package com.ss.android.ugc.aweme.follow.widget;

import com.ss.android.ugc.aweme.cache.store.value.ValueCache;

import java.util.HashMap;
import java.util.Map;

public final class KeyedCacheRegistry {
    private final Map<String, ValueCache<Object>> cacheMap;

    /**
     * Synchronized, so the check and the put are one step and two threads cannot create different
     * caches for one key. The unchecked cast means every caller sharing a key must agree on T.
     */
    public final synchronized <T> ValueCache<T> getCache(String key) {
        if (!this.cacheMap.containsKey(key)) {
            this.cacheMap.put(key, new ValueCache());
        }
        return (ValueCache) this.cacheMap.get(key);
    }

    private KeyedCacheRegistry() {
        this.cacheMap = new HashMap();
    }

    // Holds the shared registry instance
    public static final class Holder {
        public static final KeyedCacheRegistry INSTANCE = new KeyedCacheRegistry();
    }
}
