package com.ss.android.ugc.aweme.video;

import android.content.Context;

/**
 * Holds the application context for the video package's file access; Framework.init hands it
 * over at start-up.
 */
public final class FileHelper {
    private static Context sContext;

    private FileHelper() {
    }

    public static void init(Context context) {
        sContext = context != null ? context.getApplicationContext() : null;
    }
}
