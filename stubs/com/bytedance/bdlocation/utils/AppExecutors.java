// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's thread pools.
package com.bytedance.bdlocation.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors {
    private static final AppExecutors INSTANCE = new AppExecutors();

    private final ExecutorService networkIO = Executors.newFixedThreadPool(3, r -> {
        Thread thread = new Thread(r, "bdlocation-network-io");
        thread.setDaemon(true);
        return thread;
    });

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return INSTANCE;
    }

    /** The pool for network requests. */
    public Executor networkIO() {
        return networkIO;
    }
}
