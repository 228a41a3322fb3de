/*
 * Base listener that records whether a dispatch has begun and not yet ended; isValid returns false
 * unless a subclass overrides it.
 */
package com.bytedance.perf.collector;

public abstract class AbsLooperListener {

    public boolean isHasDispatchStart = false;
    public static long uptime;

    public void dispatchBegin(String log) {
        isHasDispatchStart = true;
    }

    public void dispatchEnd(String log) {
        isHasDispatchStart = false;
    }

    public boolean isValid() {
        return false;
    }
}
