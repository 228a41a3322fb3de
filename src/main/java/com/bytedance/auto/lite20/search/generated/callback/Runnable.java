/*
 * Turns a parameterless run into a call on the shared Listener, carrying the source id fixed at
 * construction so that one listener can serve several runnables.
 */
package com.bytedance.auto.lite20.search.generated.callback;

public final class Runnable implements java.lang.Runnable {
    final Listener mListener;
    final int mSourceId;
    public Runnable(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void run() {
        mListener._internalCallbackRun(mSourceId );
    }

    public interface Listener {
        void _internalCallbackRun(int sourceId );
    }
}
