/*
 * Publishes a shared executor into the TaskExecutor singleton during the BACKGROUND stage. It
 * prefers the common thread pool and falls back to TaskExecutor's default executor when that pool
 * has not been set.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ixvonia.CommonExecutors;
import com.ss.android.ugc.aweme.base.TaskExecutor;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.util.concurrent.Executor;

public final class ExecutorInitTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public final void run(Context context) {
        TaskExecutor.ExecutorHolder holder = new TaskExecutor.ExecutorHolder();
        holder.executor = getExecutor();
        TaskExecutor taskExecutor = TaskExecutor.getInstance();
        taskExecutor.executor = holder.executor;
        // The initialized flag is raised only after the executor field has been assigned.
        taskExecutor.initialized = true;
    }

    private static Executor getExecutor() {
        Executor commonThreadPool = CommonExecutors.commonThreadPool;
        // A null common pool selects DEFAULT_EXECUTOR, so the value returned is never the null
        // pool reference.
        return commonThreadPool == null ? TaskExecutor.DEFAULT_EXECUTOR : commonThreadPool;
    }
}
