// Stand-in for the maker's ad download SDK (not served by any registry): quick-app bindings:
// an ad whose model has a quick-app url is bound to the runnable that launches it.
package com.ss.android.downloadlib.addownload;

import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdQuickAppManager {
    private static final AdQuickAppManager INSTANCE = new AdQuickAppManager();

    private final Map<Long, Runnable> launchers = new ConcurrentHashMap<>();

    public static AdQuickAppManager getsInstance() {
        return INSTANCE;
    }

    public void bindQuickApp(DownloadModel model, DownloadEventConfig eventConfig, Runnable launchRunnable) {
        if (model != null && launchRunnable != null) {
            launchers.put(model.getId(), launchRunnable);
        }
    }

    public void unBindQuickApp(long metaId) {
        launchers.remove(metaId);
    }
}
