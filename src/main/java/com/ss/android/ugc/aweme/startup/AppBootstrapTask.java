/*
 * Attaches the startup context to the AppSettings singleton during the MAIN stage, so later
 * settings work can rely on that context once this task has run.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.ugc.aweme.app.AppSettings;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

public final class AppBootstrapTask extends LegoTask {

    @Override
    public final TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public final void run(Context context) {
        AppSettings.getInstance().attach(context);
    }
}
