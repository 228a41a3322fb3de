package com.ss.android.ugc.aweme.startup.task;

import android.content.Context;
import android.os.SystemClock;

import com.ss.android.common.applog.TeaAgent;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Once boot has finished, logs the launch event with the time from PreInitTask to now (ms) as its
 * label.
 */
public final class SecondaryInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        if (context == null) {
            return;
        }
        long start = PreInitTask.startUptime;
        long cost = start == 0L ? -1L : SystemClock.uptimeMillis() - start;
        TeaAgent.onEvent(context, "app_launch", String.valueOf(cost));
    }
}
