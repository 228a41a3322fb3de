/*
 * Base listener that tracks whether a dispatch has started and not yet ended. isValid returns
 * false unless a subclass overrides it.
 */
package com.bytedance.monitor.collector;

public abstract class AbsLooperDispatchListener {
    public boolean isHasDispatchStart = false;

    public boolean isValid() {
        return false;
    }

    public void dispatchStart(String tag) {
        isHasDispatchStart = true;
    }

    public void dispatchEnd(String tag) {
        isHasDispatchStart = false;
    }
}
