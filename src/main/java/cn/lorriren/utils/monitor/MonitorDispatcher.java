package cn.lorriren.utils.monitor;

import cn.lorriren.utils.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the SDK's monitor events into reporter calls. The values of an event are named after the
 * parameters its group registered for it (in order): finite numbers go into the metrics, everything
 * else into the params. Events of a disabled group, and unknown events, are dropped.
 */
final class MonitorDispatcher {
    private static final String TAG = "MonitorDispatcher";
    private static final MonitorDispatcher INSTANCE = new MonitorDispatcher();

    private volatile MonitorReporter reporter = new NoopMonitorReporter();

    private MonitorDispatcher() {
    }

    static MonitorDispatcher getInstance() {
        return INSTANCE;
    }

    void setReporter(MonitorReporter reporter) {
        this.reporter = reporter == null ? new NoopMonitorReporter() : reporter;
    }

    /**
     * A duration-style event: params and metrics go to reportDuration.
     */
    void report(MonitorEventGroup group, String name, Object... values) {
        reportEvent(group, name, true, values);
    }

    /**
     * With asDuration false the event goes to onEvent, with params and metrics in one object.
     */
    void reportEvent(MonitorEventGroup group, String name, boolean asDuration, Object... values) {
        if (!group.isEnabled()) {
            return;
        }
        MonitorEventGroup.EventDefinition definition = group.getEvents().get(name);
        if (definition == null) {
            AppLog.warn(TAG, "unknown event " + group.groupName + "." + name);
            return;
        }
        String[] names = definition.getParams();
        JSONObject params = new JSONObject();
        JSONObject metrics = asDuration ? new JSONObject() : params;
        try {
            params.put("group", group.groupName);
            for (int i = 0; values != null && i < values.length; i++) {
                String key = i < names.length ? names[i] : "value" + i;
                Object value = values[i];
                if (value instanceof Number && Double.isFinite(((Number) value).doubleValue())) {
                    metrics.put(key, value);
                } else {
                    params.put(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            AppLog.error(TAG, "bad event " + name, e);
            return;
        }
        if (asDuration) {
            reporter.reportDuration(name, params, metrics);
        } else {
            reporter.onEvent(name, params);
        }
    }

    void reportError(String message) {
        reporter.ensureNotReachHere(message);
    }
}
