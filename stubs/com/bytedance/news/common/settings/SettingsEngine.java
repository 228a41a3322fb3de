// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.news.common.settings.api.RequestService;
import com.bytedance.news.common.settings.api.Response;
import com.bytedance.news.common.settings.api.SettingsData;
import com.bytedance.news.common.settings.api.annotation.ISettings;
import com.bytedance.news.common.settings.api.annotation.Settings;
import com.bytedance.news.common.settings.api.cache.CtxInfoManager;
import com.bytedance.news.common.settings.internal.GlobalConfig;
import com.bytedance.news.common.settings.internal.LocalCache;
import com.bytedance.news.common.settings.internal.SharedPreferencesStorage;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The work behind SettingsManager and IndividualManager for one settings id: builds each settings
 * interface's generated <Name>$$Impl over its storage, fetches new data through the configured
 * RequestService on a background thread, caches it and hands it to every implementation and
 * listener.
 */
final class SettingsEngine {
    private static final String TAG = "SettingsManager";
    private static final ExecutorService FETCHER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "settings-fetch");
        thread.setDaemon(true);
        return thread;
    });

    interface ConfigSource {
        SettingsConfig get();
    }

    private static final class ListenerEntry {
        final SettingsUpdateListener listener;
        final boolean mainThread;

        ListenerEntry(SettingsUpdateListener listener, boolean mainThread) {
            this.listener = listener;
            this.mainThread = mainThread;
        }
    }

    private final String settingsId;
    private final ConfigSource configSource;
    private final Map<Class<?>, Object> impls = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ListenerEntry> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile SettingsConfig config;
    private volatile boolean fetching;

    SettingsEngine(String settingsId, ConfigSource configSource) {
        this.settingsId = settingsId;
        this.configSource = configSource;
    }

    private SettingsConfig config() {
        if (config == null) {
            synchronized (this) {
                if (config == null && configSource != null) {
                    config = configSource.get();
                    if (config != null) {
                        GlobalConfig.setContext(config.getContext());
                    }
                }
            }
        }
        return config;
    }

    @SuppressWarnings("unchecked")
    <T> T obtain(Class<T> type) {
        Object impl = impls.get(type);
        if (impl != null) {
            return (T) impl;
        }
        synchronized (impls) {
            impl = impls.get(type);
            if (impl == null) {
                impl = create(type);
                impls.put(type, impl);
            }
        }
        return (T) impl;
    }

    private Object create(Class<?> type) {
        config();
        Settings settings = type.getAnnotation(Settings.class);
        if (settings == null) {
            throw new IllegalArgumentException(type.getName() + " has no @Settings");
        }
        Context context = GlobalConfig.getContext();
        try {
            Class<?> implClass = Class.forName(type.getName() + "$$Impl", true, type.getClassLoader());
            Object impl = implClass.getConstructor(com.bytedance.news.common.settings.api.Storage.class)
                    .newInstance(new SharedPreferencesStorage(context, settings.storageKey()));
            if (impl instanceof ISettings) {
                // Loads what the cache already holds.
                ((ISettings) impl).updateSettings(null);
            }
            return impl;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no settings implementation for " + type.getName(), e);
        }
    }

    void registerListener(SettingsUpdateListener listener, boolean mainThread) {
        if (listener != null) {
            listeners.add(new ListenerEntry(listener, mainThread));
        }
    }

    void unregisterListener(SettingsUpdateListener listener) {
        for (ListenerEntry entry : listeners) {
            if (entry.listener == listener) {
                listeners.remove(entry);
            }
        }
    }

    /** Fetches in the background; a fetch already running is not started again. */
    void update(boolean force) {
        final SettingsConfig current = config();
        if (current == null || current.getRequestService() == null || fetching) {
            return;
        }
        fetching = true;
        FETCHER.execute(() -> {
            try {
                fetch(current.getRequestService());
            } finally {
                fetching = false;
            }
        });
    }

    private void fetch(RequestService service) {
        Response response;
        try {
            response = service.request();
        } catch (Throwable t) {
            Log.w(TAG, "settings request failed for '" + settingsId + "'", t);
            return;
        }
        if (response == null || !response.success || response.settingsData == null) {
            Log.d(TAG, "no settings for '" + settingsId + "'");
            return;
        }
        SettingsData data = response.settingsData;
        data.setToken(String.valueOf(System.currentTimeMillis()));
        Context context = GlobalConfig.getContext();
        LocalCache.getInstance(context).saveSettingsData(settingsId, data);
        if (response.ctxInfos != null) {
            CtxInfoManager.getInstance(context).setCtxInfo(response.ctxInfos);
        }
        for (Object impl : impls.values()) {
            if (impl instanceof ISettings) {
                ((ISettings) impl).updateSettings(data);
            }
        }
        for (ListenerEntry entry : listeners) {
            if (entry.mainThread && Looper.myLooper() != Looper.getMainLooper()) {
                main.post(() -> entry.listener.onSettingsUpdate(data));
            } else {
                entry.listener.onSettingsUpdate(data);
            }
        }
    }
}
