// Stand-in for the maker's captcha SDK (not served by any registry): its event report, written to the log.
package com.bytedance.bdturing;

import android.util.Log;

public final class EventReport {

    private EventReport() {
    }

    /** One settings fetch: how long it took and whether it succeeded (1) or not (0). */
    public static void statisticFetchConfig(long duration, int result) {
        Log.i("BdTuringEvent", "fetch_config duration=" + duration + " result=" + result);
    }
}
