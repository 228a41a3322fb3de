// Stand-in for the maker's cloud-control library (not served by any registry): its worker thread,
// which runs posted tasks one after another off the main thread.
package com.ss.android.cloudcontrol.library.utils;

import android.os.Handler;
import android.os.HandlerThread;

public final class Worker {
    private static Handler handler;

    private Worker() {
    }

    private static synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("cloudcontrol-worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public static void postWorker(Runnable runnable) {
        if (runnable != null) {
            handler().post(runnable);
        }
    }
}
