package com.ss.android.ugc.aweme.startup;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * Initialises the image pipeline once. The application keeps one instance (getFrescoInitComponent)
 * that the main activity submits again in onCreate, so a second run must do nothing.
 */
public final class FrescoInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.MAIN;
    }

    @Override
    public synchronized void run(Context context) {
        if (context == null || Fresco.hasBeenInitialized()) {
            return;
        }
        Fresco.initialize(context.getApplicationContext());
    }
}
