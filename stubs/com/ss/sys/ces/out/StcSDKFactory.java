// Stand-in for the maker's security SDK (not served by any registry): one ISdk per app id, which
// keeps and logs the device ids it is given. It performs no security check and signs nothing.
package com.ss.sys.ces.out;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StcSDKFactory {

    private static final Map<Integer, ISdk> SDKS = new ConcurrentHashMap<>();

    private StcSDKFactory() {
    }

    public static ISdk getSDK(Context context, int appId, int region) {
        return SDKS.computeIfAbsent(appId, id -> new LocalSdk(id, region));
    }

    private static final class LocalSdk implements ISdk {
        private final int appId;
        private final int region;
        private volatile String deviceId;
        private volatile String installId;

        LocalSdk(int appId, int region) {
            this.appId = appId;
            this.region = region;
        }

        @Override
        public void setParams(String deviceId, String installId) {
            this.deviceId = deviceId;
            this.installId = installId;
            Log.d("StcSDK", "app " + appId + " (region " + region + "): did=" + deviceId + ", iid=" + installId);
        }
    }
}
