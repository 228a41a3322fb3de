/*
 * Writes debug logs to Android's log and stays silent until setDebug(true) is called. The shorter
 * overloads fill in the default tag and a null throwable.
 */
package com.bytedance.ug.sdk.poi.utils;

import android.util.Log;

public class Logger {

    private static String TAG = "BDPoi";

    private static boolean sAllowPrint = false;

    private Logger() {
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void setDebug(boolean debug) {
        sAllowPrint = debug;
    }

    public static void d(String tag, String message) {
        d(tag, message, null);
    }

    public static void d(String tag, String message, Throwable tr) {
        if (sAllowPrint) {
            // Log.d with a null throwable writes only the message.
            Log.d(tag, message, tr);
        }
    }
}
