// Stand-in for the maker's link-selector SDK (not served by any registry): sends a monitor event
// (logged with its type).
package com.ss.android.linkselector.monitor;

import android.util.Log;

public class LinkMonitorEvent {
    public static void sendEvent(int type, SpeedMonitor monitor) {
        Log.i("LinkMonitorEvent", "type " + type + " " + monitor.toJson());
    }
}
