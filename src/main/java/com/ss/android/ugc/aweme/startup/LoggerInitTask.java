package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.common.utility.Logger;
import com.ss.android.agilelogger.ALog;
import com.ss.android.agilelogger.ALogConfig;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Starts the file logger (ALog) in the background: 20 MB of log files in 2 MB parts, written off
 * the main thread; debug output follows the level AwemeApplication.init chose.
 */
public final class LoggerInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public void run(Context context) {
        if (context == null) {
            return;
        }
        ALog.setDebug(Logger.debug());
        ALog.init(new ALogConfig.Builder(context.getApplicationContext())
                .setMaxDirSize(20 * 1024 * 1024)
                .setPerSize(2 * 1024 * 1024)
                .setOffloadMainThreadWrite(true)
                .build());
    }
}
