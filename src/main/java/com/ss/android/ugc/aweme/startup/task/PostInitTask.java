/*
 * Once boot has finished, registers component callbacks on the application context that empty
 * Fresco's in-memory image caches when memory is under pressure.
 */
package com.ss.android.ugc.aweme.startup.task;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

/**
 * After boot: frees the decoded-image memory caches when the system runs low on memory or the app
 * goes to the background (TRIM_MEMORY_UI_HIDDEN and above).
 */
public final class PostInitTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        if (context == null) {
            return;
        }
        context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // TRIM_MEMORY_UI_HIDDEN and every more severe level clear the caches. The
                // running-state levels are numerically smaller, so they pass through without
                // clearing.
                if (level >= TRIM_MEMORY_UI_HIDDEN) {
                    clear();
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                clear();
            }
        });
    }

    private static void clear() {
        // A trim or low-memory callback can arrive before Fresco has been initialized; this check
        // keeps clear from reaching the image pipeline in that case.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
