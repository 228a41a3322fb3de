package com.bytedance.apm.trace.fps;

import com.bytedance.perf.monitor.AbsFrameListener;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The observer of FrameMonitor that hands each drawn frame to the FpsTracers measuring now, and the
 * blocks BlockMonitor finds to the same tracers.
 */
public class FrameTracer extends AbsFrameListener {

    private final Set<FpsTracer> mFpsTracers = new CopyOnWriteArraySet<>();

    /** The blocks counted during one fps measurement. */
    public static class BlockCollectItem {
        public long blockDuration;
        public int blockCount;
        public int frameBlockCount;

        public synchronized void collect(long blockTime, boolean isFrameBlock) {
            blockDuration += blockTime;
            blockCount++;
            if (isFrameBlock) {
                frameBlockCount++;
            }
        }
    }

    /**
     * Frames dropped by a frame that took costTimes / 100 ms at frameIntervalMs per frame: 0 for a
     * frame within one interval, e.g. 1 for 33 ms at 60 Hz.
     */
    public static int getDroppedCount(int costTimes, float frameIntervalMs) {
        return Math.max(0, Math.round(costTimes / 100f / frameIntervalMs) - 1);
    }

    public void addFpsTracer(FpsTracer tracer) {
        mFpsTracers.add(tracer);
    }

    public void removeFpsTracer(FpsTracer tracer) {
        mFpsTracers.remove(tracer);
    }

    @Override
    public void doFrame(String scene, long frameTimeMs, long endMs) {
        for (FpsTracer tracer : mFpsTracers) {
            tracer.doDropCompute(frameTimeMs, endMs);
        }
    }

    public void onBlock(long blockTime, boolean isFrameBlock) {
        for (FpsTracer tracer : mFpsTracers) {
            tracer.doBlock(blockTime, isFrameBlock);
        }
    }
}
