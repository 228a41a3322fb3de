package com.bytedance.perf.monitor;

/**
 * An observer of FrameMonitor: told when a main-looper message begins and ends (and whether it drew
 * a frame), and of each frame's start and end times.
 */
public abstract class AbsFrameListener {

    private volatile boolean dispatchBegin;

    public boolean isDispatchBegin() {
        return dispatchBegin;
    }

    public void dispatchBegin(String log) {
        dispatchBegin = true;
    }

    public void dispatchEnd(long beginMs, long endMs, boolean isFrame) {
        dispatchBegin = false;
    }

    /** A frame that began at frameTimeMs and whose message ended at endMs. */
    public void doFrame(String scene, long frameTimeMs, long endMs) {
    }
}
