// Stand-in for the maker's settings SDK (com.bytedance.news.common.settings, not served by any
// registry): server settings fetched through the app's RequestService, kept in SharedPreferences
// and read through the generated <Settings>$$Impl classes.
package com.bytedance.news.common.settings.internal;

import com.bytedance.news.common.settings.api.Migration;

import org.json.JSONObject;

/** Reads a boolean setting the way servers send them: true/false, 1/0 or their text. */
public final class JsonUtil {
    private JsonUtil() {
    }

    public static boolean optBoolean(JSONObject json, String key) {
        Object value = json.opt(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof String) {
            String text = ((String) value).trim();
            return "true".equalsIgnoreCase(text) || "1".equals(text);
        }
        return false;
    }

    /** A boolean kept in an older store. */
    public static boolean optBoolean(Migration migration, String key) {
        return migration.getBoolean(key);
    }
}
