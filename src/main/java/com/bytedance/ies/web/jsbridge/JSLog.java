package com.bytedance.ies.web.jsbridge;

import android.util.Log;

/** Debug log of the JS bridge. */
public final class JSLog {
    private static final String TAG = "IESJsBridge";

    private JSLog() {
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
