package cn.lorriren.utils.config;

import org.json.JSONObject;

/**
 * Receives the SDK's analytics events (the host's applog).
 */
public interface EventV3Listener {
    void onEventV3(String eventName, JSONObject params);
}
