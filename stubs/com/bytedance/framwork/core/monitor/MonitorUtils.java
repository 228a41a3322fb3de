// Stand-in for the maker's monitor SDK (not served by any registry): counters and timers are
// summed in memory; every call is recorded through ApmAgent (kept in memory and logged).
package com.bytedance.framwork.core.monitor;

import android.util.Log;

import com.bytedance.apm.ApmAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class MonitorUtils {

    private static final String TAG = "MonitorUtils";
    private static final Map<String, float[]> COUNTS = new HashMap<>();
    private static final Map<String, float[]> TIMERS = new HashMap<>();
    private static final Map<String, Float> STORES = new HashMap<>();

    private MonitorUtils() {
    }

    public static void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode,
                                       int status, JSONObject extra) {
        ApmAgent.monitorApiError(duration, sendTime, url, ip, traceCode, status, extra);
    }

    public static void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode,
                                  int status, JSONObject extra) {
        ApmAgent.monitorSLA(duration, sendTime, url, ip, traceCode, status, extra);
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        ApmAgent.monitorCommonLog(logType, log);
    }

    public static void monitorDebugReal(String message) {
        monitorDebugReal(message, null);
    }

    public static void monitorDebugReal(String message, String logId) {
        ApmAgent.monitorCommonLog("debug_real", json("message", message, "log_id", logId));
    }

    /** Adds 1 to the counter type/key. */
    public static void monitorOnCount(String type, String key) {
        monitorOnCount(type, key, 1f);
    }

    /** Adds value to the counter type/key. */
    public static void monitorOnCount(String type, String key, float value) {
        float total = add(COUNTS, type + "/" + key, value)[0];
        Log.d(TAG, "count " + type + "/" + key + " = " + total);
    }

    /** Adds one timing of value to type/key. */
    public static void monitorOnTimer(String type, String key, float value) {
        float[] t = add(TIMERS, type + "/" + key, value);
        Log.d(TAG, "timer " + type + "/" + key + " avg = " + (t[0] / t[1]));
    }

    /** Keeps the latest value of type/key. */
    public static void monitorOnStore(String type, String key, float value) {
        synchronized (STORES) {
            STORES.put(type + "/" + key, value);
        }
        Log.d(TAG, "store " + type + "/" + key + " = " + value);
    }

    /** A count recorded at once, not summed. */
    public static void monitorDirectOnCount(String type, String key, float value) {
        ApmAgent.monitorCommonLog("count", json("type", type, "key", key, "value", value));
    }

    /** A timing recorded at once, not summed. */
    public static void monitorDirectOnTimer(String type, String key, float value) {
        ApmAgent.monitorCommonLog("timer", json("type", type, "key", key, "value", value));
    }

    public static void monitorStatusRate(String serviceName, int status, JSONObject extra) {
        ApmAgent.monitorEvent(serviceName, json("status", status), null, extra);
    }

    public static void monitorDuration(String serviceName, JSONObject duration, JSONObject extra) {
        ApmAgent.monitorEvent(serviceName, null, duration, extra);
    }

    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject duration, JSONObject extra) {
        ApmAgent.monitorEvent(serviceName, json("status", status), duration, extra);
    }

    /** [0] sum, [1] number of values. */
    private static float[] add(Map<String, float[]> map, String key, float value) {
        synchronized (map) {
            float[] v = map.get(key);
            if (v == null) {
                v = new float[2];
                map.put(key, v);
            }
            v[0] += value;
            v[1] += 1;
            return v.clone();
        }
    }

    private static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                json.put((String) keyValues[i], value instanceof Float ? ((Float) value).doubleValue() : value);
            }
        } catch (JSONException e) {
            Log.w(TAG, "record incomplete", e);
        }
        return json;
    }
}
