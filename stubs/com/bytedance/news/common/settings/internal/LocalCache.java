// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.news.common.settings.api.SettingsData;

import org.json.JSONException;
import org.json.JSONObject;

/** The last settings answer per settings id ("" is the app-wide one), with its token. */
public final class LocalCache {
    private static volatile LocalCache instance;
    private final SharedPreferences prefs;

    private LocalCache(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("settings_local_cache", Context.MODE_PRIVATE);
    }

    public static LocalCache getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalCache.class) {
                if (instance == null) {
                    instance = new LocalCache(context);
                }
            }
        }
        return instance;
    }

    public void saveSettingsData(String settingsId, SettingsData data) {
        if (data == null) {
            return;
        }
        prefs.edit()
                .putString("app_" + settingsId, data.getAppSettings() == null ? null : data.getAppSettings().toString())
                .putString("user_" + settingsId, data.getUserSettings() == null ? null : data.getUserSettings().toString())
                .putString("token_" + settingsId, data.getToken())
                .apply();
    }

    public String getToken(String settingsId) {
        return prefs.getString("token_" + settingsId, "");
    }

    /** The cached answer, or null when none was saved or it cannot be read back. */
    public SettingsData getLocalSettingsData(String settingsId) {
        String app = prefs.getString("app_" + settingsId, null);
        String user = prefs.getString("user_" + settingsId, null);
        if (app == null && user == null) {
            return null;
        }
        try {
            SettingsData data = new SettingsData(app == null ? null : new JSONObject(app),
                    user == null ? null : new JSONObject(user));
            data.setToken(getToken(settingsId));
            return data;
        } catch (JSONException e) {
            return null;
        }
    }
}
