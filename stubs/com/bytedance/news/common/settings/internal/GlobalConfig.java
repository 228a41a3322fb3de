// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;

/** The context the settings SDK works in: the configured one, else the app's global context. */
public final class GlobalConfig {
    private static volatile Context context;

    private GlobalConfig() {
    }

    public static void setContext(Context value) {
        if (value != null) {
            context = value.getApplicationContext() != null ? value.getApplicationContext() : value;
        }
    }

    public static Context getContext() {
        return context != null ? context : GlobalContext.getContext();
    }
}
