/*
 * Runs callers' tasks on one shared executor with a single thread, so they execute one at a time.
 * Every delay is in milliseconds.
 */
package com.bytedance.monitor.collector;

import com.bytedance.common.utility.concurrent.SimpleThreadFactory;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

@Deprecated
class ScheduledSingleThreadUtil {

    private static ScheduledThreadPoolExecutor sScheduledThreadPoolExecutor =
            new ScheduledThreadPoolExecutor(1, new SimpleThreadFactory("ScheduledSingleThreadUtil"));


    static void remove(Runnable r) {
        sScheduledThreadPoolExecutor.remove(r);
    }

    /**
     * A zero delay runs the task as soon as the thread is free.
     */
    static ScheduledFuture<?> schedule(Runnable r) {
        return sScheduledThreadPoolExecutor.schedule(r, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * The first run starts at once. Later runs start every delay ms. A run that overruns delays
     * the next one and never overlaps it.
     */
    static ScheduledFuture<?> scheduleAtFixedRate(Runnable r, long delay) {
        return sScheduledThreadPoolExecutor.scheduleAtFixedRate(r, 0, delay, TimeUnit.MILLISECONDS);
    }

    static ScheduledFuture<?> schedule(Runnable r, long delay) {
        return sScheduledThreadPoolExecutor.schedule(r, delay, TimeUnit.MILLISECONDS);
    }
}
