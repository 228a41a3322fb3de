package cn.lorriren.utils.config;

import org.json.JSONObject;

/**
 * Receives the SDK's monitor data and unexpected-state reports (the host's monitor).
 */
public interface ErrorHandler {
    void sendMonitor(String serviceName, JSONObject duration, JSONObject extra);

    void ensureNotReachHere(String msg);
}
