// Stand-in for the maker's crash SDK "Npth" (not served by any registry): reports of a place the code
// should never reach, logged and recorded as "ensure" logs of the APM stand-in.
package com.bytedance.crash;

import android.util.Log;

import com.bytedance.apm.ApmAgent;

import org.json.JSONException;
import org.json.JSONObject;

public final class Ensure {

    private static final String TAG = "Ensure";

    private Ensure() {
    }

    public static void ensureNotReachHere(String message) {
        ensureNotReachHere(null, message);
    }

    public static void ensureNotReachHere(Throwable throwable, String message) {
        Log.e(TAG, "not reach here: " + message, throwable);
        JSONObject log = new JSONObject();
        try {
            log.put("message", message);
            if (throwable != null) {
                log.put("stack", Log.getStackTraceString(throwable));
            }
        } catch (JSONException e) {
            Log.w(TAG, "record incomplete", e);
        }
        ApmAgent.monitorCommonLog("ensure", log);
    }
}
