// Stand-in for the maker's link-selector SDK (not served by any registry): its log (android.util.Log).
package com.ss.android.linkselector;

import android.util.Log;

public class Logger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
