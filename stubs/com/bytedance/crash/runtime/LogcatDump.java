// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the logcat lines that the
// SDK's native library collects for a report. The library is not in the app, so there are none.
package com.bytedance.crash.runtime;

public final class LogcatDump {

    private LogcatDump() {
    }

    public static String getLogcatFromNative(String uuid) {
        return null;
    }
}
