package com.bytedance.ug.sdk.poi.depend;

import org.json.JSONObject;

/**
 * The host's monitor for the SDK's events.
 */
public interface IMonitor {
    void monitorEvent(String logType, JSONObject category, JSONObject metric);
}
