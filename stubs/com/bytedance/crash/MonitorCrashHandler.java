// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the crash monitor of one
// SDK (aid) inside the app. It is matched by the token its SDK holds; its header is the aid with the
// SDK's own values, and its data for a crash is that header with the crash type and any extra.
package com.bytedance.crash;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class MonitorCrashHandler {

    private static final String TAG = "MonitorCrashHandler";

    private final String aid;
    private final Object token;
    private final JSONObject values;
    private final boolean manuelUpload;

    /** manuelUpload: the SDK uploads its crashes itself rather than with the app's. */
    public MonitorCrashHandler(String aid, Object token, JSONObject values, boolean manuelUpload) {
        this.aid = aid;
        this.token = token;
        this.values = values != null ? values : new JSONObject();
        this.manuelUpload = manuelUpload;
    }

    public boolean checkToken(Object token) {
        return this.token != null && this.token == token;
    }

    public String getAid() {
        return aid;
    }

    public boolean manuelUpload() {
        return manuelUpload;
    }

    public JSONObject getHeader() {
        JSONObject header = new JSONObject();
        try {
            header = new JSONObject(values.toString());
            header.put("aid", aid);
        } catch (JSONException e) {
            Log.w(TAG, "header of " + aid + " incomplete", e);
        }
        return header;
    }

    /** Only the aid and the crash type. */
    public JSONObject getOnlyAidData(CrashType type) {
        JSONObject data = new JSONObject();
        try {
            data.put("aid", aid);
            data.put("crash_type", type != null ? type.name() : null);
        } catch (JSONException e) {
            Log.w(TAG, "data of " + aid + " incomplete", e);
        }
        return data;
    }

    public JSONObject getData(CrashType type) {
        return getData(type, null);
    }

    public JSONObject getData(CrashType type, JSONObject extra) {
        JSONObject data = new JSONObject();
        try {
            data.put("header", getHeader());
            data.put("crash_type", type != null ? type.name() : null);
            if (extra != null) {
                data.put("extra", extra);
            }
        } catch (JSONException e) {
            Log.w(TAG, "data of " + aid + " incomplete", e);
        }
        return data;
    }
}
