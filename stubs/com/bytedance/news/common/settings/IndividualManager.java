// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The settings of one settings id, configured by init. */
public final class IndividualManager {
    private static final Map<String, IndividualManager> MANAGERS = new ConcurrentHashMap<>();

    private final SettingsEngine engine;
    private volatile LazyConfig lazyConfig;

    private IndividualManager(String settingsId) {
        engine = new SettingsEngine(settingsId, () -> lazyConfig == null ? null : lazyConfig.create());
    }

    public static IndividualManager obtainManager(String settingsId) {
        IndividualManager manager = MANAGERS.get(settingsId);
        if (manager == null) {
            synchronized (MANAGERS) {
                manager = MANAGERS.get(settingsId);
                if (manager == null) {
                    manager = new IndividualManager(settingsId);
                    MANAGERS.put(settingsId, manager);
                }
            }
        }
        return manager;
    }

    /** Only the first configuration counts. */
    public void init(LazyConfig config) {
        if (lazyConfig == null) {
            lazyConfig = config;
        }
    }

    public <T> T obtain(Class<T> type) {
        return engine.obtain(type);
    }

    public void updateSettings(boolean force) {
        engine.update(force);
    }
}
