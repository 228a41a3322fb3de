/*
 * Every overload ends in send, which drops events without a name and hands the rest to
 * AppLog.onEvent with the global context. The string overloads first turn value and ext value into
 * longs with toLong. Strings that are not numeric are added to a copy of the params, so the
 * caller's JSON object is left unchanged.
 */
package com.ss.android.ugc.aweme.common;

import android.text.TextUtils;

import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.GlobalContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the SDK's analytics events through AppLog (category "umeng"). Values that are not numbers
 * (item ids are strings on the wire too) travel in the parameters as "value" and "ext_value".
 * (The code imports it under several package names; this is its one home.)
 */
public final class EventLogger {
    /**
     * Category for every overload except the one that takes a category.
     */
    private static final String CATEGORY = "umeng";

    private EventLogger() {
    }

    public static void onEvent(MobClick mobClick) {
        if (mobClick == null || TextUtils.isEmpty(mobClick.getEventName())) {
            return;
        }
        // MobClick holds value and ext value as strings, so they go through the string overload
        // that parses them.
        logEvent(mobClick.getEventName(), mobClick.getLabelName(), mobClick.getValue(),
                mobClick.getExtValue(), mobClick.getJsonObject());
    }

    public static void onEvent(String event, String label, long value, long extValue) {
        send(CATEGORY, event, label, value, extValue, null);
    }

    public static void onEvent(String category, String event, String label, long value, long extValue, JSONObject params) {
        send(category, event, label, value, extValue, params);
    }

    public static void logEvent(String event, String label, long value, long extValue) {
        send(CATEGORY, event, label, value, extValue, null);
    }

    public static void logEvent(String event, String label, String value, long extValue) {
        // The long becomes a string only to reuse the string path, and it parses back to the same
        // number.
        logEvent(event, label, value, String.valueOf(extValue), null);
    }

    public static void logEvent(String event, String label, String value, long extValue, JSONObject params) {
        logEvent(event, label, value, String.valueOf(extValue), params);
    }

    public static void logEvent(String event, String label, String value, String extValue) {
        logEvent(event, label, value, extValue, null);
    }

    public static void logEvent(String event, JSONObject params) {
        // An event with params only: the label is null and both numbers are 0.
        send(CATEGORY, event, null, 0L, 0L, params);
    }

    public static void logEvent(String event, String label, String value, String extValue, JSONObject params) {
        // Copying first keeps the caller's params free of the "value" and "ext_value" keys added
        // below.
        JSONObject merged = copy(params);
        // For example, "6789" gives 6789 with the params untouched; "abc_1" gives 0 plus
        // "value":"abc_1"; null or "" gives 0 with nothing added.
        long numericValue = toLong(value, merged, "value");
        long numericExt = toLong(extValue, merged, "ext_value");
        send(CATEGORY, event, label, numericValue, numericExt, merged);
    }

    /** A numeric string becomes the number; any other non-empty one goes into params under key. */
    private static long toLong(String text, JSONObject params, String key) {
        if (TextUtils.isEmpty(text)) {
            return 0L;
        }
        try {
            // A number too large for a long, such as 20 digits, also throws, so it is kept as a
            // string in the params.
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            try {
                params.put(key, text);
            } catch (JSONException ignored) {
            }
            return 0L;
        }
    }

    private static JSONObject copy(JSONObject params) {
        if (params == null) {
            return new JSONObject();
        }
        try {
            // The round trip through text makes a full copy; if parsing fails, the caller's params
            // are lost and an empty object is used.
            return new JSONObject(params.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    private static void send(String category, String event, String label, long value, long extValue, JSONObject params) {
        // This is the one name check that covers every overload.
        if (TextUtils.isEmpty(event)) {
            return;
        }
        AppLog.onEvent(GlobalContext.getContext(), category, event, label, value, extValue, params);
    }
}
