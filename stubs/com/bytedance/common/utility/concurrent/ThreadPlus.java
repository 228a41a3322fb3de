// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): a named worker thread, and a shared pool for short tasks.
package com.bytedance.common.utility.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPlus {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(new SimpleThreadFactory("ThreadPlus"));

    private final Thread thread;

    /** A thread running runnable; the flag marks a daemon thread. */
    public ThreadPlus(Runnable runnable, String name, boolean daemon) {
        thread = new Thread(runnable, name);
        thread.setDaemon(daemon);
    }

    public void start() {
        thread.start();
    }

    public static void submitRunnable(Runnable runnable) {
        if (runnable != null) {
            POOL.execute(runnable);
        }
    }
}
