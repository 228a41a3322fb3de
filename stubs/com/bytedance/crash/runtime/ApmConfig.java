// Stand-in for the maker's crash SDK "Npth" (not served by any registry): values of the crash settings
// the server sends. No server sends any here, so each read gives the caller's default.
package com.bytedance.crash.runtime;

public final class ApmConfig {

    private ApmConfig() {
    }

    public static int getMapsCollectInterval(int defaultSeconds) {
        return defaultSeconds;
    }

    public static int anrAtributeLongMessageTime(int defaultMs) {
        return defaultMs;
    }

    public static int anrAtributeLongLongMessageTime(int defaultMs) {
        return defaultMs;
    }
}
