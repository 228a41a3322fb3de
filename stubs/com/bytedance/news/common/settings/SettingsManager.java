// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings;

import com.bytedance.news.common.service.manager.ServiceManager;

/** The app-wide settings ("" settings id), configured by the app's SettingsConfigProvider. */
public final class SettingsManager {
    private static final SettingsEngine ENGINE = new SettingsEngine("", () -> {
        SettingsConfigProvider provider = ServiceManager.getService(SettingsConfigProvider.class);
        return provider == null ? null : provider.getConfig();
    });

    private SettingsManager() {
    }

    public static <T> T obtain(Class<T> type) {
        return ENGINE.obtain(type);
    }

    public static void updateSettings(boolean force) {
        ENGINE.update(force);
    }

    public static void registerListener(SettingsUpdateListener listener, boolean callOnMainThread) {
        ENGINE.registerListener(listener, callOnMainThread);
    }

    public static void unregisterListener(SettingsUpdateListener listener) {
        ENGINE.unregisterListener(listener);
    }
}
