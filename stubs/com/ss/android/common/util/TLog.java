// Stand-in for the maker's common util SDK (not served by any registry): the device register log.
package com.ss.android.common.util;

import android.util.Log;

public final class TLog {

    private static final String TAG = "TLog";

    private TLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
