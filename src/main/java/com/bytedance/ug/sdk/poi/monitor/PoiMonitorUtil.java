/*
 * Forwards monitoring events to one host-supplied IMonitor held in a static field. Until
 * setMonitor installs an implementation, every monitor call is silently dropped.
 */
package com.bytedance.ug.sdk.poi.monitor;

import com.bytedance.ug.sdk.poi.depend.IMonitor;

import org.json.JSONObject;

public class PoiMonitorUtil {

    private static IMonitor sMonitor;

    private PoiMonitorUtil() {
    }

    public static void monitor(String serviceName, JSONObject logType, JSONObject values) {
        // Copied to a local so that the null check and the call use the same instance.
        IMonitor monitor = sMonitor;
        if (monitor != null) {
            monitor.monitorEvent(serviceName, logType, values);
        }
    }

    /**
     * 必须调用，否则不会上报数据
     * 设置监控上报实现层
     */
    public static void setMonitor(IMonitor monitor) {
        // A null argument is ignored, so passing null never clears a monitor that is already
        // installed.
        if (monitor != null) {
            sMonitor = monitor;
        }
    }

}
