// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's service object, as far as the callers use it: its store.
package com.bytedance.bdlocation.service;

import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.store.LocationCache;

public final class BDLocationService {
    private static volatile BDLocationService instance;
    private LocationCache caches;

    private BDLocationService() {
    }

    public static BDLocationService getInstance() {
        if (instance == null) {
            synchronized (BDLocationService.class) {
                if (instance == null) {
                    instance = new BDLocationService();
                }
            }
        }
        return instance;
    }

    /** The store, opened on first use in the app's context. */
    public synchronized LocationCache getCaches() {
        if (caches == null) {
            caches = new LocationCache(BDLocationConfig.getContext());
        }
        return caches;
    }
}
