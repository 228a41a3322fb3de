// Stand-in for the maker's applog SDK (not served by any registry): records events. No event
// leaves the machine: each is kept in memory (the latest MAX_EVENTS) and logged.
package com.ss.android.common.lib;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

public final class AppLogNewUtils {

    private static final String TAG = "AppLog";
    private static final int MAX_EVENTS = 500;
    private static final Deque<JSONObject> EVENTS = new ArrayDeque<>();

    private AppLogNewUtils() {
    }

    public static void onEventV3(String event, JSONObject params) {
        if (event == null || event.isEmpty()) {
            Log.w(TAG, "event without a name dropped");
            return;
        }
        JSONObject record = new JSONObject();
        try {
            record.put("event", event);
            record.put("params", params != null ? new JSONObject(params.toString()) : new JSONObject());
            record.put("local_time_ms", System.currentTimeMillis());
        } catch (JSONException e) {
            Log.w(TAG, "event " + event + " not recorded", e);
            return;
        }
        synchronized (EVENTS) {
            if (EVENTS.size() == MAX_EVENTS) {
                EVENTS.removeFirst();
            }
            EVENTS.addLast(record);
        }
        Log.i(TAG, "event " + record);
    }
}
