/*
 * Reports events to the host's monitor: status rates, status with category and metric objects,
 * free-form logs by type, and unexpected throwables with a message and string data.
 */
package com.bytedance.ies.android.base.runtime.depend;

import org.json.JSONObject;

import java.util.Map;

/** The host's performance and error monitor. */
public interface IMonitorDepend {
    void monitorStatusRate(String serviceName, int status, JSONObject extra);

    void monitorStatusAndDuration(String serviceName, int status, JSONObject category, JSONObject metric);

    void monitorCommonLog(String logType, JSONObject data);

    void ensureNotReachHere(Throwable e, String message, Map<String, String> data);
}
