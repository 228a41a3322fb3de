/*
 * Sink interface for monitor output: plain events, unreachable-checkpoint reports and duration
 * reports, each with JSON data.
 */
package cn.lorriren.utils.monitor;

import org.json.JSONObject;

public interface MonitorReporter {
    void onEvent(String eventName, JSONObject params);

    void ensureNotReachHere(String checkpoint);

    void reportDuration(String eventName, JSONObject params, JSONObject metrics);
}
