package com.bytedance.perf.perf.util.thread;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The perf monitor's one worker thread: tasks run one at a time, off the main thread. */
public final class ScheduledSingleThreadUtil {

    private static final ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(1, r -> {
        Thread thread = new Thread(r, "perf-monitor");
        thread.setDaemon(true);
        return thread;
    });

    private ScheduledSingleThreadUtil() {
    }

    public static ScheduledFuture<?> schedule(Runnable r) {
        return EXECUTOR.schedule(r, 0, TimeUnit.MILLISECONDS);
    }
}
