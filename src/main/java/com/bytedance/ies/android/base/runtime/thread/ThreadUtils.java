package com.bytedance.ies.android.base.runtime.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The runtime's shared threads: a pool for ordinary work, one for I/O, and the main thread. */
public final class ThreadUtils {
    private static final ExecutorService NORMAL = Executors.newFixedThreadPool(4);
    private static final ExecutorService IO = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static ExecutorService getNormalExecutorService() {
        return NORMAL;
    }

    public static ExecutorService getIoExecutorService() {
        return IO;
    }

    public static Handler getMainThreadHandler() {
        return MAIN;
    }
}
