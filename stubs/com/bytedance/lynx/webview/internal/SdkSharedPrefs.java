// Stand-in for the maker's TTWebView SDK (not served by any registry): the SDK's own preferences
// (cookie probe flag, crash count and window start, enable switch), kept in SharedPreferences.
package com.bytedance.lynx.webview.internal;

import android.content.Context;
import android.content.SharedPreferences;

public final class SdkSharedPrefs {
    private static final String NAME = "ttwebview_sdk_prefs";
    private static final String KEY_COOKIES_INSTALL = "cookies_install";
    private static final String KEY_CRASH_NUMBER = "crash_number";
    private static final String KEY_FIRST_CRASH_TIME = "first_crash_time";
    private static final String KEY_ENABLE = "enable_status";

    private final SharedPreferences prefs;

    public SdkSharedPrefs(Context context) {
        prefs = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public boolean hasCookiesInstall() {
        return prefs.getBoolean(KEY_COOKIES_INSTALL, false);
    }

    public void cookiesInstall(boolean installed) {
        prefs.edit().putBoolean(KEY_COOKIES_INSTALL, installed).apply();
    }

    public int getCrashNumber() {
        return prefs.getInt(KEY_CRASH_NUMBER, 0);
    }

    public void saveCrashNumber(int number) {
        prefs.edit().putInt(KEY_CRASH_NUMBER, number).apply();
    }

    public long getFirstCrashTime() {
        return prefs.getLong(KEY_FIRST_CRASH_TIME, 0L);
    }

    public void saveFirstCrashTime(long time) {
        prefs.edit().putLong(KEY_FIRST_CRASH_TIME, time).apply();
    }

    public void saveEnableStatus(boolean enabled) {
        prefs.edit().putBoolean(KEY_ENABLE, enabled).apply();
    }
}
