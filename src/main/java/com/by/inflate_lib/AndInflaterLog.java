/*
 * Wraps android.util.Log error, info and warning calls behind one static switch that
 * AndInflater.init sets from the prefetch flag; while the switch is off, nothing is logged.
 */
package com.by.inflate_lib;

import android.util.Log;

public class AndInflaterLog {
    static public boolean enabled;

    static public void setEnabled(boolean enabled) {
        AndInflaterLog.enabled = enabled;
    }

    public static void logError(String msg) {
        if (enabled) {
            Log.e("AndInflater_error:", msg);
        }
    }

    public static void logInfo(String msg) {
        if (enabled) {
            Log.i("AndInflater_info:", msg);
        }
    }

    public static void logWarning(String msg) {
        if (enabled) {
            Log.w("AndInflater_warning:", msg);
        }
    }
}
