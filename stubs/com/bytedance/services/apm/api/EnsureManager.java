// Stand-in for the maker's APM service API (not served by any registry): logs code paths that
// should not be reached, with their stack, and records them as APM common logs.
package com.bytedance.services.apm.api;

import android.util.Log;

import com.bytedance.apm.ApmAgent;

import org.json.JSONException;
import org.json.JSONObject;

public final class EnsureManager {

    private static final String TAG = "EnsureManager";

    private EnsureManager() {
    }

    public static void ensureNotReachHere(Throwable throwable) {
        ensureNotReachHere(throwable, null);
    }

    public static void ensureNotReachHere(Throwable throwable, String message) {
        Log.e(TAG, "ensureNotReachHere: " + message, throwable);
        JSONObject log = new JSONObject();
        try {
            log.put("message", message);
            log.put("stack", Log.getStackTraceString(throwable));
        } catch (JSONException ignored) {
            // plain values
        }
        ApmAgent.monitorCommonLog("ensure_not_reach_here", log);
    }
}
