// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the SDK's own worker thread.
package com.bytedance.crash.runtime;

import android.os.Handler;
import android.os.HandlerThread;

public final class NpthHandlerThread {

    private static volatile Handler sHandler;

    private NpthHandlerThread() {
    }

    public static Handler getDefaultHandler() {
        if (sHandler == null) {
            synchronized (NpthHandlerThread.class) {
                if (sHandler == null) {
                    HandlerThread thread = new HandlerThread("default_npth_thread");
                    thread.start();
                    sHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sHandler;
    }
}
