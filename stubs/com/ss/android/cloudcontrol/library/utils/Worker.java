// Stand-in for the maker's cloud-control library (com.ss.android.cloudcontrol, not served by any
// registry): runs small jobs off the calling thread, one after another on one worker thread.
package com.ss.android.cloudcontrol.library.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Worker {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "cloudcontrol-worker");
        thread.setDaemon(true);
        return thread;
    });

    private Worker() {
    }

    public static void postWorker(Runnable job) {
        WORKER.execute(job);
    }
}
