// Stand-in for the maker's APM SDK (not served by any registry): reports errors inside the SDK itself;
// they are logged and recorded with ApmAgent as "apm_inner_error".
package com.bytedance.apm;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class MonitorCoreExceptionManager {

    private static final MonitorCoreExceptionManager INSTANCE = new MonitorCoreExceptionManager();

    private MonitorCoreExceptionManager() {
    }

    public static MonitorCoreExceptionManager getInstance() {
        return INSTANCE;
    }

    public void directReportError(Throwable throwable, String tag) {
        Log.e("MonitorCoreException", tag, throwable);
        JSONObject log = new JSONObject();
        try {
            log.put("tag", tag);
            log.put("stack", Log.getStackTraceString(throwable));
        } catch (JSONException ignored) {
            // strings never fail
        }
        ApmAgent.monitorCommonLog("apm_inner_error", log);
    }
}
