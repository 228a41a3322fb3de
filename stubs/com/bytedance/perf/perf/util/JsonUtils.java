// Stand-in for the maker's newer perf collectors (not served by any registry): JSON helpers.
package com.bytedance.perf.perf.util;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    private JsonUtils() {
    }

    /** A copy of json (null for null). */
    public static JSONObject copyJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
