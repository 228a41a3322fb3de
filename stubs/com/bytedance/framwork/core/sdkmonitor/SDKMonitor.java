// Stand-in for the maker's SDK monitor (not served by any registry): the monitor of one SDK (aid);
// its records go through ApmAgent (kept in memory and logged) with the SDK's common params.
package com.bytedance.framwork.core.sdkmonitor;

import android.os.SystemClock;
import android.util.Log;

import com.bytedance.apm.ApmAgent;

import org.json.JSONException;
import org.json.JSONObject;

public final class SDKMonitor {

    public interface IGetCommonParams {
        String getSessionId();
    }

    private final String aid;
    private volatile JSONObject commonParams = new JSONObject();
    private volatile IGetCommonParams paramsGetter;
    /** Set by the log sender when the server asks the SDK to stop or pause collecting. */
    private volatile boolean stopCollect;
    private volatile long collectAfter;

    SDKMonitor(String aid) {
        this.aid = aid;
    }

    void setup(JSONObject commonParams, IGetCommonParams getter) {
        this.commonParams = commonParams != null ? commonParams : new JSONObject();
        this.paramsGetter = getter;
    }

    public void setStopCollect(boolean stop) {
        stopCollect = stop;
    }

    /** No records are taken for the next delayMs milliseconds. */
    public void setCollectDelay(long delayMs) {
        collectAfter = SystemClock.elapsedRealtime() + delayMs;
    }

    public void restoreCollectDelay() {
        collectAfter = 0;
    }

    /** This monitor keeps no logs of its own (its records go to ApmAgent at once): nothing to delete. */
    public void deleteAllLogs() {
        Log.i("SDKMonitor", "aid=" + aid + ": logs deleted (none kept)");
    }

    public void dropAllData() {
        Log.i("SDKMonitor", "aid=" + aid + ": data dropped (none kept)");
    }

    private boolean collecting() {
        return !stopCollect && SystemClock.elapsedRealtime() >= collectAfter;
    }

    public void monitorDuration(String serviceName, JSONObject category, JSONObject metric) {
        if (!collecting()) {
            return;
        }
        ApmAgent.monitorEvent(serviceName, category, metric, commonExtra(null));
    }

    /** A status record (the caller's status code) with the caller's extra, under this SDK's aid. */
    public void monitorStatusAndDuration(String serviceName, int status, JSONObject category, JSONObject logExtra) {
        if (!collecting()) {
            return;
        }
        JSONObject metric = new JSONObject();
        try {
            metric.put("status", status);
        } catch (JSONException e) {
            Log.w("SDKMonitor", "record incomplete", e);
        }
        ApmAgent.monitorEvent(serviceName, category, metric, commonExtra(logExtra));
    }

    private JSONObject commonExtra(JSONObject logExtra) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("sdk_aid", aid);
            extra.put("common", commonParams);
            IGetCommonParams getter = paramsGetter;
            if (getter != null) {
                extra.put("session_id", getter.getSessionId());
            }
            if (logExtra != null) {
                extra.put("log_extra", logExtra);
            }
        } catch (JSONException e) {
            Log.w("SDKMonitor", "record incomplete", e);
        }
        return extra;
    }
}
