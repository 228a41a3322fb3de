// Stand-in for the maker's ad tracker SDK (not served by any registry): its monitor of track
// requests. Monitoring is not reported here; each request's result is logged.
package com.bytedance.android.ad.tracker_c2s;

import android.util.Log;

import com.bytedance.android.ad.tracker_c2s.network.C2SResponse;

public final class C2STrackerMonitor {

    private static final String TAG = "C2STrackerMonitor";
    private static final C2STrackerMonitor INSTANCE = new C2STrackerMonitor();

    private C2STrackerMonitor() {
    }

    public static C2STrackerMonitor getInstance() {
        return INSTANCE;
    }

    public void monitorNetworkRequestStatus(C2SResponse response, long durationMillis) {
        if (response == null) {
            return;
        }
        Log.d(TAG, "request " + (response.isSuccess() ? "ok" : "failed") + ": status="
                + response.getStatusCode() + " in " + durationMillis + " ms");
    }
}
