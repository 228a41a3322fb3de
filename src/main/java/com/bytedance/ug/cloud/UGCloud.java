/*
 * Caches one SdkCloudService per SDK name, so repeated calls with the same name share a channel.
 */
package com.bytedance.ug.cloud;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands each SDK its cloud channel, one per SDK name.
 */
public final class UGCloud {
    private static final Map<String, ICloud> INSTANCES = new ConcurrentHashMap<>();

    private UGCloud() {
    }

    public static ICloud getCloudInstance(CloudOptions options) {
        // A null name becomes "null". Options passed for a name already cached are ignored.
        String key = String.valueOf(options.sdkName);
        ICloud cloud = INSTANCES.get(key);
        if (cloud == null) {
            synchronized (INSTANCES) {
                cloud = INSTANCES.get(key);
                // Rechecking under the lock stops two threads from both creating a service for one
                // name.
                if (cloud == null) {
                    cloud = new SdkCloudService(options);
                    INSTANCES.put(key, cloud);
                }
            }
        }
        return cloud;
    }
}
