package com.ss.android.ugc.aweme.startup.task;

import android.content.Context;

import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;

import java.io.File;

/**
 * At idle time, deletes files left in the app's cache directory's top level that are older than
 * three days (partial downloads, temporary shares); sub-directories (the image and video caches)
 * are left to their owners.
 */
public final class TrailingInitTask extends LegoTask {

    static final long MAX_AGE_MS = 3L * 24 * 60 * 60 * 1000;

    @Override
    public TaskStage getStage() {
        return TaskStage.IDLE;
    }

    @Override
    public void run(Context context) {
        if (context == null) {
            return;
        }
        File[] files = context.getCacheDir().listFiles();
        if (files == null) {
            return;
        }
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (file.isFile() && now - file.lastModified() > MAX_AGE_MS) {
                //noinspection ResultOfMethodCallIgnored
                file.delete();
            }
        }
    }
}
