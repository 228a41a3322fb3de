// Stand-in for the maker's ad tracker SDK (not served by any registry): its exception helpers.
package com.bytedance.android.ad.adtracker.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class ExceptionUtil {

    private ExceptionUtil() {
    }

    public static IllegalArgumentException newIllegalArgument(String message) {
        return new IllegalArgumentException(message);
    }

    /** The error's class and message, with the entries of extra; null when there is no error. */
    public static JSONObject generateExceptionJson(Throwable error, JSONObject extra) {
        if (error == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("error_class", error.getClass().getName());
            json.put("error_message", String.valueOf(error.getMessage()));
            if (extra != null) {
                for (Iterator<String> keys = extra.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    json.put(key, extra.opt(key));
                }
            }
        } catch (JSONException e) {
            // the keys are never null, so put does not throw
        }
        return json;
    }
}
