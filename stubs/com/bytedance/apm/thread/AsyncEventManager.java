// Stand-in for the maker's APM SDK (not served by any registry): the SDK's worker thread for tasks off the
// main thread.
package com.bytedance.apm.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AsyncEventManager {

    private static final AsyncEventManager INSTANCE = new AsyncEventManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "apm-async-event");
        thread.setDaemon(true);
        return thread;
    });

    private AsyncEventManager() {
    }

    public static AsyncEventManager getInstance() {
        return INSTANCE;
    }

    public void post(Runnable task) {
        if (task != null) {
            executor.execute(task);
        }
    }
}
