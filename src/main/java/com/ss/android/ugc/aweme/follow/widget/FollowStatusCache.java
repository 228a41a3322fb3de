/*
 * Gives lazy singleton access plus a static lookup of the FollowStatus ValueCache for a key,
 * served from the shared KeyedCacheRegistry.
 */
package com.ss.android.ugc.aweme.follow.widget;

import com.ss.android.ugc.aweme.cache.store.value.ValueCache;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;

public class FollowStatusCache {
    private static FollowStatusCache instance;

    private FollowStatusCache() {
    }

    /**
     * The second null check, made while holding the class lock, stops two racing first callers
     * from each creating an instance.
     */
    public static FollowStatusCache getInstance() {
        if (instance == null) {
            synchronized (FollowStatusCache.class) {
                if (instance == null) {
                    instance = new FollowStatusCache();
                }
            }
        }
        return instance;
    }

    /**
     * Static and independent of the singleton; the same key always returns the same cache object.
     */
    public static ValueCache<FollowStatus> getCache(String key) {
        return KeyedCacheRegistry.Holder.INSTANCE.getCache(key);
    }
}
