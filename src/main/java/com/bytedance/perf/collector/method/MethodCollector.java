package com.bytedance.perf.collector.method;

import android.os.SystemClock;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * Records the enter (i) and exit (o) of instrumented methods, by metric id, with the time in the
 * thread's CPU clock and the wall clock, in a fixed ring of the latest records, once started.
 */
public final class MethodCollector {
    private static final int CAPACITY = 1 << 14;
    private static final long[] RECORDS = new long[CAPACITY];
    private static int next;
    private static final MethodCollector INSTANCE = new MethodCollector();
    private static volatile boolean sStarted;

    private MethodCollector() {
    }

    public static MethodCollector getInstance() {
        return INSTANCE;
    }

    /** Enters and exits are recorded from the start on. */
    public void start() {
        sStarted = true;
    }

    /**
     * The slowest methods (up to 5) that entered and exited between the uptimes start and end, as
     * "id:ms" joined by ",", slowest first; "" when none.
     */
    public String getEvilMethod(long start, long end) {
        long[] records;
        int first;
        synchronized (RECORDS) {
            records = RECORDS.clone();
            first = next;
        }
        long from = start & 0xffffffffL;
        long to = end & 0xffffffffL;
        Deque<long[]> open = new ArrayDeque<>();
        List<long[]> done = new ArrayList<>();
        for (int i = 0; i < CAPACITY; i++) {
            long value = records[(first + i) & (CAPACITY - 1)];
            if (value == 0) {
                continue;
            }
            long id = (value >>> 32) & 0x7fffffff;
            long time = value & 0xffffffffL;
            if (value < 0) {
                open.push(new long[]{id, time});
            } else if (!open.isEmpty() && open.peek()[0] == id) {
                long[] enter = open.pop();
                if (enter[1] >= from && time <= to) {
                    done.add(new long[]{id, time - enter[1]});
                }
            }
        }
        done.sort((a, b) -> Long.compare(b[1], a[1]));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < Math.min(5, done.size()); i++) {
            sb.append(i == 0 ? "" : ",").append(done.get(i)[0]).append(':').append(done.get(i)[1]);
        }
        return sb.toString();
    }

    public static void i(int metricId, long extra) {
        record(metricId, true);
    }

    public static void o(int metricId, long extra) {
        record(metricId, false);
    }

    /** A record: bit 63 enter, bits 32..62 the metric id, bits 0..31 the uptime in ms. */
    private static void record(int metricId, boolean enter) {
        if (!sStarted) {
            return;
        }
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
