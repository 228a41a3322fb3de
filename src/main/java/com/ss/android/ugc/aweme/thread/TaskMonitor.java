/*
 * Singleton that turns a rejected task into a JSON report and passes it to the IThreadPoolMonitor
 * from ThreadPoolHelper. The report holds the pool's type, size, active count and queue length.
 */
package com.ss.android.ugc.aweme.thread;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Turns pool events into reports for the installed IThreadPoolMonitor.
 */
public final class TaskMonitor {
    private static final TaskMonitor INSTANCE = new TaskMonitor();

    private TaskMonitor() {
    }

    public static TaskMonitor getInstance() {
        return INSTANCE;
    }

    /** Reports a task the pool turned away, with the pool's state at that moment. */
    public void monitorTaskRejected(Runnable runnable, ThreadPoolExecutor executor) {
        IThreadPoolMonitor monitor = ThreadPoolHelper.getThreadPoolMonitor();
        // Checked first, so nothing is built when the monitor does not want rejection reports.
        if (!monitor.needMonitorTaskRejected()) {
            return;
        }
        JSONObject report = new JSONObject();
        try {
            report.put("task", String.valueOf(runnable));
            // Only a BaseThreadPoolExecutor knows its type; other pools send the report without a
            // pool_type key.
            if (executor instanceof BaseThreadPoolExecutor) {
                report.put("pool_type", String.valueOf(((BaseThreadPoolExecutor) executor).getType()));
            }
            report.put("pool_size", executor.getPoolSize());
            report.put("active_count", executor.getActiveCount());
            report.put("queue_size", executor.getQueue().size());
        } catch (JSONException e) {
            // A JSON error drops the whole report instead of sending a partial one.
            return;
        }
        monitor.monitorTaskRejected(report);
    }
}
