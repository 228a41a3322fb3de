package com.ss.android.ugc.aweme.discover.monitor;

import android.os.SystemClock;
import android.util.Log;

/**
 * Counts the search result rows bound on screen and logs how long after the monitor started the
 * first one appeared.
 */
public final class SearchMonitor {
    private static final String TAG = "SearchMonitor";
    private static final long START = SystemClock.elapsedRealtime();
    private static int boundCount;

    private SearchMonitor() {
    }

    public static synchronized void onItemBound() {
        boundCount++;
        if (boundCount == 1) {
            Log.d(TAG, "first search row bound after " + (SystemClock.elapsedRealtime() - START) + " ms");
        }
    }
}
