package com.bytedance.perf.collector;

/**
 * The collectors' manager. soLoaded tells whether the collectors' native library is loaded; the app
 * ships no such library, so the native collectors (atrace, binder) report nothing until it is.
 */
public final class MonitorManager {
    public static volatile boolean soLoaded;

    private MonitorManager() {
    }
}
