package com.bytedance.perf.collector.method;

import android.os.Trace;

/**
 * Marks an instrumented method in the system trace (systrace/perfetto), by its trace name.
 */
public final class FullTraceMethodCollector {
    private static final int MAX_SECTION_NAME = 127;

    private FullTraceMethodCollector() {
    }

    public static void i(String traceName) {
        if (traceName == null) {
            return;
        }
        Trace.beginSection(traceName.length() > MAX_SECTION_NAME ? traceName.substring(0, MAX_SECTION_NAME) : traceName);
        Trace.endSection();
    }
}
