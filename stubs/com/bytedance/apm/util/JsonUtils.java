// Stand-in for the maker's APM SDK (not served by any registry): JSON helpers.
package com.bytedance.apm.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {

    private JsonUtils() {
    }

    /** The object at the end of the path of keys, or null where one is missing. */
    public static JSONObject optJSONObject(JSONObject json, String... path) {
        JSONObject current = json;
        for (String key : path) {
            if (current == null) {
                return null;
            }
            current = current.optJSONObject(key);
        }
        return current;
    }

    /** The int under the last key of the path (0 when missing). */
    public static int optInt(JSONObject json, String... path) {
        if (path.length == 0) {
            return 0;
        }
        String[] parents = new String[path.length - 1];
        System.arraycopy(path, 0, parents, 0, parents.length);
        JSONObject parent = optJSONObject(json, parents);
        return parent != null ? parent.optInt(path[path.length - 1]) : 0;
    }

    /** Copies every key of from into to (to's values with the same keys are replaced). */
    public static void combineJson(JSONObject to, JSONObject from) throws JSONException {
        if (to == null || from == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            to.put(key, from.opt(key));
        }
    }
}
