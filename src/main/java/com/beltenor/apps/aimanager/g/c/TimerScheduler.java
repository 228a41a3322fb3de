/*
 * Schedules TimingTask jobs on a shared pool of eight threads, either once after a delay or at a
 * fixed rate, and stores each future in the inherited map for cancel.
 */
package com.beltenor.apps.aimanager.g.c;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * 定时调度器
 */
public class TimerScheduler extends TaskManager {

    private TimerScheduler() {
        // The pool is scheduled, which is what makes the ScheduledExecutorService casts in
        // schedule hold.
        executor = Executors.newScheduledThreadPool(8);
        futures = new HashMap<>();
    }

    public static TimerScheduler getInstance() {
        return Holder.INSTANCE;
    }

    public void schedule(TimingTask task) {
        // Clearing running first is what lets TimingTask.run execute; without this call every run
        // would be skipped.
        task.stop();
        ScheduledFuture<?> future;
        if (task.period <= 0) {
            // 只执行一次, 用延迟
            future = ((ScheduledExecutorService) executor).schedule(task, task.delay, task.unit);
        } else {
            // 用定时
            future = ((ScheduledExecutorService) executor).scheduleAtFixedRate(task, task.delay, task.period, task.unit);
        }


        // A task scheduled twice replaces its stored future, so cancel reaches only the latest
        // one.
        futures.put(task, future);
    }

    /**
     * 持有者使用伪单例
     */
    private static final class Holder {
        /**
         * Built when getInstance first loads Holder, and class initialization runs it only once.
         */
        private static final TimerScheduler INSTANCE = new TimerScheduler();
    }
}
