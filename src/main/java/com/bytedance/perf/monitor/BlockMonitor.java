package com.bytedance.perf.monitor;

import android.os.SystemClock;

import com.bytedance.apm.trace.fps.FrameTracer;
import com.bytedance.perf.collector.method.MethodCollector;
import com.bytedance.perf.report.PerfData;
import com.bytedance.perf.report.Reporter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds main-thread blocks: a looper message that ran for the block interval or longer is a block
 * ("block_monitor" event, marked serious from the serious interval on) and is told to the frame
 * tracer's fps measurements; when evil-method tracing is on, a message that ran for the evil
 * threshold or longer is reported with its slowest traced methods ("drop_frame_stack" event).
 */
public class BlockMonitor extends AbsFrameListener {

    private static FrameTracer sFrameTracer;

    private volatile boolean mStarted;
    private volatile boolean mEnableEvilMethod;
    private volatile long mEvilThresholdMs;
    private volatile long mBlockInterval = 2500L;
    private volatile long mSeriousBlockInterval = 5000L;
    private volatile boolean mBelongDump;
    private volatile boolean mEnableGfxMonitor;
    private volatile boolean mEnableDumpStack;

    public static void setFrameTracer(FrameTracer frameTracer) {
        sFrameTracer = frameTracer;
    }

    /** Starts watching the main looper's messages (once). */
    public synchronized void startMonitor() {
        if (mStarted) {
            return;
        }
        mStarted = true;
        FrameMonitor.getInstance().init();
        FrameMonitor.getInstance().addObserver(this);
    }

    public void setEnableEvilMethod(boolean enable) {
        mEnableEvilMethod = enable;
    }

    public void setEvilThresholdMs(long evilThresholdMs) {
        mEvilThresholdMs = evilThresholdMs;
    }

    public void setBlockInterval(long interval) {
        mBlockInterval = interval;
    }

    public void setSeriousBlockInterval(long interval) {
        mSeriousBlockInterval = interval;
    }

    /** Whether the blocks found now belong to an ANR dump; carried in each block event. */
    public void setBelongDump(boolean belongDump) {
        mBelongDump = belongDump;
    }

    /** Carried in each block event; this monitor reads no gfx info itself. */
    public void setEnableGfxMonitor(boolean enableGfx) {
        mEnableGfxMonitor = enableGfx;
    }

    /** Carried in each block event; this monitor catches no stacks itself. */
    public void setEnableDumpStack(boolean enableDumpStack) {
        mEnableDumpStack = enableDumpStack;
    }

    @Override
    public void dispatchEnd(long beginMs, long endMs, boolean isFrame) {
        super.dispatchEnd(beginMs, endMs, isFrame);
        long duration = endMs - beginMs;
        if (beginMs <= 0 || duration < 0) {
            return;
        }
        if (mBlockInterval > 0 && duration >= mBlockInterval) {
            onBlock(beginMs, duration, isFrame);
        }
        if (mEnableEvilMethod && mEvilThresholdMs > 0 && duration >= mEvilThresholdMs) {
            onEvilMethod(beginMs, endMs, duration);
        }
    }

    private void onBlock(long beginMs, long duration, boolean isFrame) {
        FrameTracer frameTracer = sFrameTracer;
        if (frameTracer != null) {
            frameTracer.onBlock(duration, isFrame);
        }
        try {
            JSONObject filters = new JSONObject();
            filters.put("belong_frame", String.valueOf(isFrame));
            filters.put("block_stack_type", "none");
            filters.put("crash_section", System.currentTimeMillis());
            JSONObject logExtr = new JSONObject();
            logExtr.put("filters", filters);
            logExtr.put("block_duration", duration);
            logExtr.put("serious_block", duration >= mSeriousBlockInterval);
            logExtr.put("belong_dump", mBelongDump);
            logExtr.put("enable_gfx_monitor", mEnableGfxMonitor);
            logExtr.put("enable_dump_stack", mEnableDumpStack);
            logExtr.put("timestamp", System.currentTimeMillis() - (SystemClock.uptimeMillis() - beginMs));
            PerfData perfData = new PerfData("block_monitor");
            perfData.logExtr = logExtr;
            perfData.filters = new JSONObject();
            Reporter.getReporter().reportBlock(perfData);
        } catch (JSONException ignored) {
            // plain values never fail
        }
    }

    private void onEvilMethod(long beginMs, long endMs, long duration) {
        try {
            JSONObject logExtr = new JSONObject();
            logExtr.put("stack", MethodCollector.getInstance().getEvilMethod(beginMs, endMs));
            logExtr.put("cost_time", duration);
            logExtr.put("timestamp", System.currentTimeMillis());
            PerfData perfData = new PerfData("drop_frame_stack");
            perfData.logExtr = logExtr;
            perfData.filters = new JSONObject();
            Reporter.getReporter().reportBlock(perfData);
        } catch (JSONException ignored) {
            // plain values never fail
        }
    }
}
