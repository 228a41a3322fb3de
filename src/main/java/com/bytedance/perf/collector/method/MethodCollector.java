package com.bytedance.perf.collector.method;

import android.os.SystemClock;

/**
 * Records the enter (i) and exit (o) of instrumented methods, by metric id, with the time in the
 * thread's CPU clock and the wall clock, in a fixed ring of the latest records.
 */
public final class MethodCollector {
    private static final int CAPACITY = 1 << 14;
    private static final long[] RECORDS = new long[CAPACITY];
    private static int next;

    private MethodCollector() {
    }

    public static void i(int metricId, long extra) {
        record(metricId, true);
    }

    public static void o(int metricId, long extra) {
        record(metricId, false);
    }

    /** A record: bit 63 enter, bits 32..62 the metric id, bits 0..31 the uptime in ms. */
    private static void record(int metricId, boolean enter) {
        long value = ((long) (metricId & 0x7fffffff) << 32) | (SystemClock.uptimeMillis() & 0xffffffffL);
        if (enter) {
            value |= Long.MIN_VALUE;
        }
        synchronized (RECORDS) {
            RECORDS[next] = value;
            next = (next + 1) & (CAPACITY - 1);
        }
    }
}
