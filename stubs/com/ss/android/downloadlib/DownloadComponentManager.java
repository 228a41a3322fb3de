// Stand-in for the maker's ad download SDK (not served by any registry): the ad downloader's
// components: a scheduler for delayed tasks, clearing the download data, shutting down.
package com.ss.android.downloadlib;

import com.ss.android.downloadlib.addownload.model.ModelManager;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DownloadComponentManager {
    private static final DownloadComponentManager INSTANCE = new DownloadComponentManager();

    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();

    public static DownloadComponentManager getInstance() {
        return INSTANCE;
    }

    public synchronized void submitScheduledTask(Runnable task, long delayMillis) {
        if (scheduler.isShutdown()) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        scheduler.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public void clearAllData() {
        ModelManager.getInstance().clear();
    }

    public synchronized void destroyComponents() {
        scheduler.shutdownNow();
    }
}
