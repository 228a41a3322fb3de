// Stand-in for the maker's TTWebView SDK (not served by any registry): the kinds of event the SDK
// reports. The codes are the stand-in's own (the order below); the engine's numbering is not known.
package com.bytedance.lynx.webview.glue;

public enum EventType {
    COOKIE_MIGRATE,
    COOKIE_ERROR,
    COOKIE_GETGETINSTANCEERRO,
    CRASH_TOO_MANNY,
    NATIVE_INIT_EVENT,
    LOAD_FALLBACK_TO_SYSTEM,
    LOAD_ENSURE_FACTORYPROVIDER_INVOKE,
    LOAD_CONSISTENCY_OK,
    LOAD_CONSISTENCY_ERROR,
    LOAD_CONSISTENCY_ERROR_TYPE,
    LOAD_CONSISTENCY_ERROR_VERSION,
    LOAD_CONSISTENCY_ERROR_NATIVE,
    LOAD_CONSISTENCY_ERROR_PROVIDER;

    public int getEventCode() {
        return ordinal();
    }
}
