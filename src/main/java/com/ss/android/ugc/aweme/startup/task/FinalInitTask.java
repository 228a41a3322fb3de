package com.ss.android.ugc.aweme.startup.task;

import android.content.Context;
import android.os.SystemClock;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Last task dispatched: at idle time marks startup finished and logs how long it took since
 * PreInitTask.
 */
public final class FinalInitTask extends LegoTask {

    private static volatile boolean finished;

    @Override
    public TaskStage getStage() {
        return TaskStage.IDLE;
    }

    @Override
    public void run(Context context) {
        finished = true;
        long start = PreInitTask.startUptime;
        Logger.i("FinalInitTask", "startup finished in "
                + (start == 0L ? -1L : SystemClock.uptimeMillis() - start) + " ms");
    }

    public static boolean isStartupFinished() {
        return finished;
    }
}
