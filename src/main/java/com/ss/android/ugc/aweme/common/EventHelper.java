package com.ss.android.ugc.aweme.common;

import android.content.Context;

import org.json.JSONObject;

/**
 * Sends a categorized event (e.g. the network layer's "umeng" events) to the event log.
 * launchFrom tells how the app was launched; events that need it add it themselves.
 */
public final class EventHelper {
    public static String launchFrom;

    private EventHelper() {
    }

    public static void onEvent(Context context, String category, String tag, String label, long value, long extValue, JSONObject extJson) {
        EventLogger.onEvent(category, tag, label, value, extValue, extJson);
    }
}
