// Stand-in for the maker's APM SDK (not served by any registry): times the app launch, its tasks
// and spans, and reports the launch through ApmAgent when it ends in time.
package com.bytedance.apm.trace;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.apm.ApmAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LaunchTrace {

    private static final String TAG = "LaunchTrace";
    private static final Object LOCK = new Object();

    private static long sStart = -1;
    private static final Map<String, Long> OPEN = new HashMap<>();
    private static final Map<String, Long> DONE = new LinkedHashMap<>();

    private LaunchTrace() {
    }

    public static void startTrace() {
        synchronized (LOCK) {
            sStart = SystemClock.elapsedRealtime();
            OPEN.clear();
            DONE.clear();
        }
    }

    public static void startTask(String name) {
        begin("task:" + name);
    }

    public static void endTask(String name) {
        end("task:" + name);
    }

    public static void startSpan(String page, String name) {
        begin("span:" + page + "#" + name);
    }

    public static void endSpan(String page, String name) {
        end("span:" + page + "#" + name);
    }

    /**
     * Ends the launch of page; launchType tells the kind of launch (the app's own numbering).
     * A launch longer than maxTimeMs is dropped.
     */
    public static void endTrace(int launchType, String page, long maxTimeMs) {
        long total;
        Map<String, Long> parts;
        synchronized (LOCK) {
            if (sStart < 0) {
                Log.w(TAG, "endTrace without startTrace");
                return;
            }
            total = SystemClock.elapsedRealtime() - sStart;
            parts = new LinkedHashMap<>(DONE);
            sStart = -1;
            OPEN.clear();
            DONE.clear();
        }
        if (total > maxTimeMs) {
            Log.i(TAG, "launch of " + page + " took " + total + " ms, over " + maxTimeMs + " ms: not reported");
            return;
        }
        JSONObject category = new JSONObject();
        JSONObject metric = new JSONObject();
        try {
            category.put("launch_type", launchType);
            category.put("page", page);
            metric.put("total_ms", total);
            for (Map.Entry<String, Long> e : parts.entrySet()) {
                metric.put(e.getKey(), e.getValue());
            }
        } catch (JSONException e) {
            Log.w(TAG, "launch data incomplete", e);
        }
        ApmAgent.monitorEvent("launch_trace", category, metric, null);
    }

    private static void begin(String key) {
        synchronized (LOCK) {
            if (sStart >= 0) {
                OPEN.put(key, SystemClock.elapsedRealtime());
            }
        }
    }

    private static void end(String key) {
        synchronized (LOCK) {
            Long begun = OPEN.remove(key);
            if (begun != null) {
                DONE.put(key, SystemClock.elapsedRealtime() - begun);
            }
        }
    }
}
