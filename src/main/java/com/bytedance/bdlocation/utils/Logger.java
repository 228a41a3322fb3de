/*
 * Wraps android.util.Log so that debug, info, verbose and warning output is written only while a
 * static switch is on, while error output is always written. Each shorter overload fills in the
 * fixed tag and a null throwable, then delegates to the three-argument form, which is where the
 * switch is checked.
 */
package com.bytedance.bdlocation.utils;

import android.util.Log;

import com.bytedance.bdlocation.client.BDLocationConfig;

public class Logger {

    public static final String TAG = "BDLocation";
    /**
     * Read once from the debug setting when the class loads; setEnabled later overwrites it for
     * every caller in the process.
     */
    private static boolean sPrintable = BDLocationConfig.isDebug();

    public static void setEnabled(boolean enable) {
        sPrintable = enable;
    }
    public static void d(String msg) {
        d(TAG, msg);
    }


    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }


    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void d(String tag, String msg) {
        d(tag, msg, null);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void i(String tag, String msg) {
        i(tag, msg, null);
    }


    public static void v(String tag, String msg) {
        v(tag, msg, null);
    }


    public static void w(String tag, String msg) {
        w(tag, msg, null);
    }

    public static void d(String tag, String msg, Throwable tr) {
        if (sPrintable) {
            Log.d(tag, msg, tr);
        }
    }


    /**
     * Unlike the other levels, errors skip the sPrintable check and are logged even when logging
     * has been disabled.
     */
    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }


    public static void i(String tag, String msg, Throwable tr) {
        if (sPrintable) {
            Log.i(tag, msg, tr);
        }
    }


    public static void v(String tag, String msg, Throwable tr) {
        if (sPrintable) {
            Log.v(tag, msg, tr);
        }
    }


    public static void w(String tag, String msg, Throwable tr) {
        if (sPrintable) {
            Log.w(tag, msg, tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        e(TAG, msg, tr);
    }
}
