/*
 * Checks for the main thread and posts work to it through one shared main-looper Handler.
 */
package com.bytedance.ug.sdk.poi.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static boolean isOnMainThread() {
        // Compares loopers, so a thread without a looper gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static void postMainThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
