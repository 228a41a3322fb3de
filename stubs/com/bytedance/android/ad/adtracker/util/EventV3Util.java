// Stand-in for the maker's ad tracker SDK (not served by any registry): its report of each finished
// track request. Ad reports are not sent here; the result is logged.
package com.bytedance.android.ad.adtracker.util;

import android.util.Log;

import com.bytedance.android.ad.adtracker.model.AbsAdTrackEvent;

import org.json.JSONObject;

public final class EventV3Util {

    private static final String TAG = "EventV3Util";

    private EventV3Util() {
    }

    public static void onTrackFinally(AbsAdTrackEvent event, int statusCode, String url, long responseTimeMillis,
            JSONObject error) {
        Log.i(TAG, "track finished: status=" + statusCode + " url=" + url + " at=" + responseTimeMillis
                + (error != null ? " error=" + error : ""));
    }
}
