// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's event monitor; events are written to the log (tag BDLocationMonitor).
package com.bytedance.bdlocation.monitor;

import android.util.Log;

import org.json.JSONObject;

public final class LocationMonitor {
    private LocationMonitor() {
    }

    public static void monitorEvent(String event, JSONObject category, JSONObject extra) {
        Log.i("BDLocationMonitor", event + " category=" + category + " extra=" + extra);
    }
}
