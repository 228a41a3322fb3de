// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.api;

import org.json.JSONObject;

/** One settings answer: the app settings, the user settings and the token of this version. */
public class SettingsData {
    private final JSONObject appSettings;
    private final JSONObject userSettings;
    private String token = "";

    public SettingsData(JSONObject appSettings, JSONObject userSettings) {
        this.appSettings = appSettings;
        this.userSettings = userSettings;
    }

    public JSONObject getAppSettings() {
        return appSettings;
    }

    public JSONObject getUserSettings() {
        return userSettings;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }
}
