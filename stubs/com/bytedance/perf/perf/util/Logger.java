// Stand-in for the maker's newer perf collectors (not served by any registry): the collectors' log, written to android.util.Log.
package com.bytedance.perf.perf.util;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void printErrStackTrace(String tag, Throwable throwable) {
        Log.e(tag, "error", throwable);
    }
}
