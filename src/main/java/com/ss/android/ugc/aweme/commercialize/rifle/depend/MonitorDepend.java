/*
 * Passes each ad-container monitor call straight to MonitorDispatcher; only ensureNotReachHere
 * builds its own report first.
 */
package com.ss.android.ugc.aweme.commercialize.rifle.depend;

import android.util.Log;

import com.bytedance.ies.android.base.runtime.depend.IMonitorDepend;
import com.ss.android.ugc.aweme.base.MonitorDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The ad container's monitor events go to the app's monitor (MonitorDispatcher); a
 * "should not happen" report is logged and sent as an "ensure_not_reach_here" common log.
 */
public class MonitorDepend implements IMonitorDepend {

    @Override
    public void monitorStatusRate(String serviceName, int status, JSONObject extra) {
        MonitorDispatcher.monitorStatusRate(serviceName, status, extra);
    }

    @Override
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject category, JSONObject metric) {
        // The arguments are passed as metric then category, the reverse of this method's own
        // parameter order.
        MonitorDispatcher.monitorStatusAndDuration(serviceName, status, metric, category);
    }

    @Override
    public void monitorCommonLog(String logType, JSONObject data) {
        MonitorDispatcher.monitorCommonLog(logType, data);
    }

    @Override
    public void ensureNotReachHere(Throwable e, String message, Map<String, String> data) {
        // The throwable goes to logcat along with the message, before the report is built.
        Log.e("RifleMonitor", message, e);
        JSONObject json = new JSONObject();
        try {
            json.put("message", message);
            // Log.getStackTraceString gives an empty string for a null throwable, so a report
            // without an exception still has a "stack" key.
            json.put("stack", Log.getStackTraceString(e));
            if (data != null) {
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    // The data entries go in after message and stack, so a data key named
                    // "message" or "stack" overwrites those fields.
                    json.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException ignored) {
            // Whatever was added is still sent.
        }
        // The report is sent even when the JSON was only partly filled.
        MonitorDispatcher.monitorCommonLog("ensure_not_reach_here", json);
    }
}
