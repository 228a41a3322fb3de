/*
 * Holds an executor and a map from tasks to their futures, both filled in by subclasses; cancel
 * stops a task's future and drops it from the map.
 */
package com.beltenor.apps.aimanager.g.c;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public abstract class TaskManager {

    protected static final String TAG = "b";

    protected ExecutorService executor;
    protected Map<Task, Future<?>> futures;

    public <T extends Task> void cancel(T task, boolean b) {
        if (task == null) {
            throw new IllegalArgumentException("task is null!->cancel");
        }
        // Sets running back to true, which makes TimingTask.run skip execute for any run that
        // starts after this point.
        task.resume();
        Future<?> future = futures.get(task);
        if (future != null) {
            future.cancel(b);
        } else {
            Log.w(TAG, "cancel: cannot get future from [" + task + "]");
        }
        futures.remove(task);
    }
}
