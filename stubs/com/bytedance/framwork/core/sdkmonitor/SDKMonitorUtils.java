// Stand-in for the maker's SDK monitor (not served by any registry): one SDKMonitor per aid.
package com.bytedance.framwork.core.sdkmonitor;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SDKMonitorUtils {

    private static final Map<String, SDKMonitor> MONITORS = new ConcurrentHashMap<>();

    private SDKMonitorUtils() {
    }

    public static void init(Context context, String aid, JSONObject commonParams, SDKMonitor.IGetCommonParams getter) {
        getInstance(aid).setup(commonParams, getter);
        Log.i("SDKMonitor", "init aid=" + aid + ", common=" + commonParams);
    }

    public static SDKMonitor getInstance(String aid) {
        return MONITORS.computeIfAbsent(String.valueOf(aid), SDKMonitor::new);
    }
}
