package com.ss.android.ugc.aweme.video;

import android.content.Context;

/**
 * Where the video SDK keeps its files: set up once with the application by Framework.init.
 */
public final class FileHelper {
    private static Context appContext;

    private FileHelper() {
    }

    public static void init(Context context) {
        appContext = context != null ? context.getApplicationContext() : null;
    }
}
