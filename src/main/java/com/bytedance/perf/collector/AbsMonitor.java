package com.bytedance.perf.collector;

import android.util.Pair;

/**
 * A collector of one kind (a MonitorType): started and stopped as a whole, and asked for what it
 * collected, all of it or within a time range; null when it has nothing.
 */
public abstract class AbsMonitor {
    protected final String mCollectorType;
    private volatile boolean mRunning;

    protected AbsMonitor(String collectorType) {
        mCollectorType = collectorType;
    }

    public boolean isRunning() {
        return mRunning;
    }

    protected void start() {
        mRunning = true;
    }

    protected void stop() {
        mRunning = false;
    }

    /** The configuration changed; diff tells how. */
    protected abstract void updateConfig(int diff);

    protected abstract Pair<String, ?> dumpInfo();

    protected abstract Pair<String, ?> dumpInfosRange(long start, long end);
}
