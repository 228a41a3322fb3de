// Stand-in for the maker's newer perf collectors (not served by any registry): handlers of the collectors' threads.
package com.bytedance.perf.perf.util.thread;

import android.os.Handler;
import android.os.Looper;

public final class ApmHandlerThread {

    private static volatile Handler sMainHandler;

    private ApmHandlerThread() {
    }

    /** A handler on the main thread. */
    public static Handler getDefaultMainHandler() {
        if (sMainHandler == null) {
            synchronized (ApmHandlerThread.class) {
                if (sMainHandler == null) {
                    sMainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return sMainHandler;
    }
}
