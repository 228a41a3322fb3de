package com.bytedance.lynx.webview.util;

/** The web view SDK's log: the parts of a message are joined and written under the tag "TTWebView". */
public final class Log {

    private static final String TAG = "TTWebView";

    private Log() {
    }

    public static void d(String... parts) {
        android.util.Log.d(TAG, join(parts));
    }

    public static void i(String... parts) {
        android.util.Log.i(TAG, join(parts));
    }

    public static void e(String... parts) {
        android.util.Log.e(TAG, join(parts));
    }

    /** An error line the web core sends to the app's log (ALog). */
    public static void eAlog(String... parts) {
        android.util.Log.e(TAG, join(parts));
    }

    private static String join(String[] parts) {
        return parts == null ? "null" : String.join(" ", parts);
    }
}
