package com.bytedance.auto.lite.network.request;

import com.bytedance.auto.lite.base.util.LogUtils;

/**
 * The error consumer of the older program's background loads (nav lists, episodes, intros): the
 * failure is logged and the screen keeps what it shows.
 */
public final class NetError {
    private static final String TAG = "NetError";

    private NetError() {
    }

    public static void e(Throwable throwable) {
        LogUtils.e(TAG, "request failed: " + throwable);
    }
}
