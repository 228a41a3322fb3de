// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Bookkeeping per settings implementation: the version of the implementation that last loaded the
 * cache, and the token of the data it stored. needUpdate is true while the cache holds a newer
 * token than the one the implementation stored.
 */
public final class MetaInfo {
    private static volatile MetaInfo instance;
    private final Context context;
    private final SharedPreferences prefs;

    private MetaInfo(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("settings_meta_info", Context.MODE_PRIVATE);
    }

    public static MetaInfo getInstance(Context context) {
        if (instance == null) {
            synchronized (MetaInfo.class) {
                if (instance == null) {
                    instance = new MetaInfo(context);
                }
            }
        }
        return instance;
    }

    public int getSettingsVersion(String key) {
        return prefs.getInt("version_" + key, 0);
    }

    public void setSettingsVersion(String key, int version) {
        prefs.edit().putInt("version_" + key, version).apply();
    }

    public void setStorageKeyUpdateToken(String key, String token) {
        prefs.edit().putString("token_" + key, token == null ? "" : token).apply();
    }

    public boolean needUpdate(String key, String settingsId) {
        String latest = LocalCache.getInstance(context).getToken(settingsId);
        return !latest.isEmpty() && !latest.equals(prefs.getString("token_" + key, ""));
    }

    public boolean isOneSpMigrateDone(String key) {
        return prefs.getBoolean("one_sp_" + key, false);
    }

    public void setOneSpMigrateDone(String key) {
        prefs.edit().putBoolean("one_sp_" + key, true).apply();
    }
}
