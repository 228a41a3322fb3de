// Stand-in for the maker's APM SDK (not served by any registry): the method-trace log, written to
// android.util.Log.
package com.bytedance.apm.logging;

import android.util.Log;

public final class MethodLogger {

    private MethodLogger() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }
}
