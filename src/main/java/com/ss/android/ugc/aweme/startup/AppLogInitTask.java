package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.bytedance.cube.launch.applog.AppLogManager;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Starts the event log (AppLog) unless the host already did (MainInitTask subscribes AwemeApplication
 * to device registration).
 */
public final class AppLogInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public void run(Context context) {
        if (!AppLogManager.INSTANCE.isInit()) {
            AppLogManager.INSTANCE.init(context);
        }
    }
}
