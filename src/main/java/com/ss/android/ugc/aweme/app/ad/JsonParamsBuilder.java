package com.ss.android.ugc.aweme.app.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects string parameters for an event or monitor log; add and put are the same.
 */
public class JsonParamsBuilder {
    private final JSONObject json = new JSONObject();

    public JsonParamsBuilder put(String key, String value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
            // only a null key fails, and then nothing is added
        }
        return this;
    }

    public JsonParamsBuilder add(String key, String value) {
        return put(key, value);
    }

    public JSONObject build() {
        return json;
    }
}
