// Stand-in for the maker's app config of its common SDK (com.ss.android.common.config, not served by
// any registry): the app-wide remote switches. There is no config service to ask, so a refresh only
// notes the request; the flags the app sets are kept.
package com.ss.android.common.config;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class AppConfig {
    private static final String TAG = "AppConfig";
    private static volatile AppConfig sInstance;
    private static volatile String sResumedActivity;

    private volatile boolean firstActivityCreated;
    private volatile boolean debug;
    private volatile long lastRefreshRequest;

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

    /** Marks that the app's first activity exists. */
    public void setFirstActivityCreate() {
        firstActivityCreated = true;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /** Notes a refresh request (forced or not); there is no config service to fetch from. */
    public void tryRefreshConfig(boolean force) {
        lastRefreshRequest = System.currentTimeMillis();
        if (debug || force) {
            Log.i(TAG, "config refresh requested (force " + force + "); no config service in this build");
        }
    }

    /** Keeps the name of the activity last resumed. */
    public static void onActivityResume(Activity activity) {
        sResumedActivity = activity != null ? activity.getClass().getName() : null;
    }
}
