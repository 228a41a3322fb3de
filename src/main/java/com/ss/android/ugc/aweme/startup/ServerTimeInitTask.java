package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * The server-time start-up step. The server's time comes with each API response (ServerTimeHolder,
 * filled by BaseResponseTypeAdapterFactory) and nothing in this build reads a clock seeded at start,
 * so the step has nothing to do.
 */
public final class ServerTimeInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BACKGROUND;
    }

    @Override
    public void run(Context context) {
    }
}
