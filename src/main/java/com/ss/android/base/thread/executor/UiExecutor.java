package com.ss.android.base.thread.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's one place for "run on the UI thread" and "run in the background". (The code imports it
 * under several package names; this is its one home.)
 */
public final class UiExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService BACKGROUND = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "UiExecutor-background");
                thread.setDaemon(true);
                return thread;
            });

    static {
        ((ThreadPoolExecutor) BACKGROUND).allowCoreThreadTimeOut(true);
    }

    private UiExecutor() {
    }

    /** Queues the task on the UI thread, even when called from it. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        MAIN.removeCallbacks(runnable);
    }

    /** Runs the task now when on the UI thread, else queues it there. */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }

    /** Runs the task on a background thread. */
    public static void runInBackground(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }

    /** Same as runInBackground. */
    public static void execute(Runnable runnable) {
        BACKGROUND.execute(runnable);
    }
}
