package cn.lorriren.utils;

import android.os.Looper;

/**
 * Thread and state assertions used across the SDK.
 */
public final class ThreadUtils {
    private ThreadUtils() {
    }

    /**
     * Throws IllegalStateException when the condition does not hold.
     */
    public static void require(boolean condition) {
        if (!condition) {
            throw new IllegalStateException("requirement failed");
        }
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Blocking work (disk, database, media scan) belongs on a worker thread: a call on the main
     * thread is logged with its stack.
     */
    public static void checkWorkerThread() {
        if (isMainThread()) {
            AppLog.error("ThreadUtils", "blocking call on the main thread", new IllegalStateException());
        }
    }

    public static void checkThread() {
        checkWorkerThread();
    }
}
