// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): TTNet's
// remote configuration. The configuration service is not rebuilt; this build has no Cronet, so
// the Chromium switch reads false and a refresh has nothing to fetch.
package com.bytedance.ttnet.config;

import android.content.Context;
import android.util.Log;

public final class AppConfig {
    private static volatile AppConfig sInstance;

    private AppConfig() {
    }

    public static AppConfig getInstance(Context context) {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    /** Whether requests use the Chromium (Cronet) client: never in this build. */
    public boolean isChromiumOpen() {
        return false;
    }

    /** Asked by TNC after request errors; there is no configuration service to ask. */
    public void doRefresh() {
        Log.i("TTNetAppConfig", "refresh requested; no TTNet configuration service in this build");
    }
}
