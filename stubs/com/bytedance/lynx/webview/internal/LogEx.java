// Stand-in for the maker's TTWebView SDK (not served by any registry): holds the host's log callback.
package com.bytedance.lynx.webview.internal;

public final class LogEx {
    private static volatile LogExCallback sCallback;

    private LogEx() {
    }

    public static void setLogExCallback(LogExCallback callback) {
        sCallback = callback;
    }
}
