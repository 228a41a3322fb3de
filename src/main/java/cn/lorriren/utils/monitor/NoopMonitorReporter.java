/*
 * Implements every callback as a no-op; SdkMonitorReporter extends it and overrides only
 * reportDuration.
 */
package cn.lorriren.utils.monitor;

import org.json.JSONObject;

public class NoopMonitorReporter implements MonitorReporter {
    @Override
    public void onEvent(String eventName, JSONObject params) {}

    @Override
    public void ensureNotReachHere(String checkpoint) {}

    @Override
    public void reportDuration(String eventName, JSONObject params, JSONObject metrics) {}
}
