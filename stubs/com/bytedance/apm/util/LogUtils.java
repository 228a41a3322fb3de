// Stand-in for the maker's APM SDK (not served by any registry): its debug log.
package com.bytedance.apm.util;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
