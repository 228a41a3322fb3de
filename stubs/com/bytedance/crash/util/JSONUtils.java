// Stand-in for the maker's crash SDK "Npth" (not served by any registry): JSON helpers.
package com.bytedance.crash.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JSONUtils {

    private JSONUtils() {
    }

    /** Puts the value (a failed put is left out) and returns the same object. */
    public static JSONObject jsonPutWithCatch(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // non-finite number: left out
        }
        return json;
    }

    public static boolean isEmpty(JSONObject json) {
        return json == null || json.length() == 0;
    }
}
