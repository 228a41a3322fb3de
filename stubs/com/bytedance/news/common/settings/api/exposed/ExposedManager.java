// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.api.exposed;

import android.content.Context;
import android.os.SystemClock;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Records which settings keys have been read. No key is flagged for stack reporting here, and the
 * one-file storage mode is off.
 */
public final class ExposedManager {
    private static volatile ExposedManager instance;
    private static final long START = SystemClock.elapsedRealtime();
    private final Set<String> exposed = ConcurrentHashMap.newKeySet();

    private ExposedManager() {
    }

    public static ExposedManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ExposedManager.class) {
                if (instance == null) {
                    instance = new ExposedManager();
                }
            }
        }
        return instance;
    }

    public void markExposed(String key) {
        exposed.add(key);
    }

    public boolean isExposed(String key) {
        return exposed.contains(key);
    }

    public static boolean needsReporting(String key) {
        return false;
    }

    /** Milliseconds since the settings SDK was loaded. */
    public static long getSettingsUsingTime() {
        return SystemClock.elapsedRealtime() - START;
    }

    public static boolean isUseOneSpForAppSettingsStatic() {
        return false;
    }
}
