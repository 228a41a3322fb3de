// Stand-in for the maker's SDK monitor (not served by any registry): the monitor's report settings
// per SDK (aid). No settings service answers here, so every SDK has the defaults below; the report
// goes to the local replacement server when the "byteauto.server" property names it.
package com.bytedance.framwork.core.sdklib.config;

import java.util.ArrayList;
import java.util.List;

public final class MonitorConfigure {

    private MonitorConfigure() {
    }

    /** The upload URLs of the log type, best first; empty when there is no server to report to. */
    public static List<String> getReportUrl(String aid, String logType) {
        List<String> urls = new ArrayList<>();
        String server = System.getProperty("byteauto.server");
        if (server != null && !server.isEmpty()) {
            urls.add(server.replaceAll("/+$", "") + "/monitor/collect/" + logType + "?aid=" + aid);
        }
        return urls;
    }

    public static int getReportFailRepeatCount(String aid) {
        return 4;
    }

    /** Milliseconds between two tries of a failed upload. */
    public static long getReportFailBaseTime(String aid) {
        return 15_000L;
    }

    /** Whether a batch is dropped after its last failed try (else it is kept and tried again). */
    public static boolean getLogRemoveSwitch(String aid) {
        return false;
    }

    /** Milliseconds the other channels are tried before only the first is used again. */
    public static long getStopMoreChannelInterval(String aid) {
        return 30 * 60_000L;
    }
}
