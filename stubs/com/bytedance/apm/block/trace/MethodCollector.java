// Stand-in for the maker's APM SDK (not served by any registry): the recorder of instrumented methods'
// enters and exits on the main thread, in a fixed ring of the latest records. A record: bit 63 enter,
// bits 32..62 the method id, bits 0..31 the time in ms since the collector's start (its diff time).
package com.bytedance.apm.block.trace;

import android.os.SystemClock;

public final class MethodCollector {

    private static final int CAPACITY = 1 << 16;
    private static final MethodCollector INSTANCE = new MethodCollector();
    private static final long DIFF_TIME = SystemClock.uptimeMillis();

    private final long[] records = new long[CAPACITY];
    /** How many records were ever written; the index of the next one is count % CAPACITY. */
    private long count;

    /** The record index and time of one moment. */
    public static final class IndexRecord {
        public int index;
        public long timestamp;
    }

    private MethodCollector() {
    }

    public static MethodCollector getInstance() {
        return INSTANCE;
    }

    /** The uptime (ms) the records' times count from. */
    public static long getDiffTime() {
        return DIFF_TIME;
    }

    public static void i(int methodId, boolean isMessage) {
        INSTANCE.record(methodId, true);
    }

    public static void o(int methodId, boolean isMessage) {
        INSTANCE.record(methodId, false);
    }

    private synchronized void record(int methodId, boolean enter) {
        long value = ((long) (methodId & 0x7fffffff) << 32) | ((SystemClock.uptimeMillis() - DIFF_TIME) & 0xffffffffL);
        if (enter) {
            value |= Long.MIN_VALUE;
        }
        records[(int) (count % CAPACITY)] = value;
        count++;
    }

    /** The index the next record takes and the time now (ms since the diff time). */
    public synchronized IndexRecord getCurrentMethodIndex(String tag) {
        IndexRecord record = new IndexRecord();
        record.index = (int) (count % CAPACITY);
        record.timestamp = SystemClock.uptimeMillis() - DIFF_TIME;
        return record;
    }

    /** The records from startIndex (inclusive) to endIndex (exclusive), wrapping round the ring; empty for -1. */
    public synchronized long[] copyData(int startIndex, int endIndex) {
        if (startIndex < 0 || endIndex < 0) {
            return new long[0];
        }
        int length = (endIndex - startIndex + CAPACITY) % CAPACITY;
        long[] copy = new long[length];
        for (int i = 0; i < length; i++) {
            copy[i] = records[(startIndex + i) % CAPACITY];
        }
        return copy;
    }
}
