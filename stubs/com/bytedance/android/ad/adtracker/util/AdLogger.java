// Stand-in for the maker's ad tracker SDK (not served by any registry): its log, android.util.Log.
package com.bytedance.android.ad.adtracker.util;

import android.util.Log;

public final class AdLogger {

    private AdLogger() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
