// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the SDK's log, written to
// android.util.Log under the tag "npth".
package com.bytedance.crash.util;

import android.util.Log;

public final class NpthLog {

    private static final String TAG = "npth";

    private NpthLog() {
    }

    public static void i(String tag, String message) {
        Log.i(TAG, tag + ": " + message);
    }

    public static void e(String tag, String message) {
        Log.e(TAG, tag + ": " + message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
