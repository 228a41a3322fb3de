/*
 * Both public methods go through safePut, so strings and other values are handled the same way. A
 * JSONException from put, such as one for a non-finite double, is swallowed, and the object keeps
 * its earlier contents.
 */
package com.bytedance.android.monitor.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON puts that never throw; a null object or key is skipped.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static void safePutStr(JSONObject json, String key, String value) {
        safePut(json, key, value);
    }

    public static void safePutObj(JSONObject json, String key, Object value) {
        safePut(json, key, value);
    }

    private static void safePut(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
