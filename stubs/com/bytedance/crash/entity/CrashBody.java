// Stand-in for the maker's crash SDK "Npth" (not served by any registry): one crash report, a JSON
// object with the report's values and its header under "header".
package com.bytedance.crash.entity;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class CrashBody {

    private static final String TAG = "CrashBody";

    private final JSONObject mJson;

    public CrashBody() {
        this(new JSONObject());
    }

    public CrashBody(JSONObject json) {
        mJson = json != null ? json : new JSONObject();
    }

    /** A Dart error report: its time, the process's package and the error text. */
    public static CrashBody warpDart(long time, Context context, String error) {
        CrashBody body = new CrashBody();
        body.put("crash_time", time);
        body.put("package", context != null ? context.getPackageName() : null);
        body.put("data", error);
        return body;
    }

    public static void putJson(JSONObject json, Map<? extends String, ? extends String> map) {
        if (json == null || map == null) {
            return;
        }
        for (Map.Entry<? extends String, ? extends String> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException e) {
                Log.w(TAG, "value of " + entry.getKey() + " left out", e);
            }
        }
    }

    public void put(String key, Object value) {
        try {
            mJson.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "value of " + key + " left out", e);
        }
    }

    public void setHeader(JSONObject header) {
        put("header", header);
    }

    public JSONObject getJson() {
        return mJson;
    }
}
