// Stand-in for the maker's APM SDK (not served by any registry): the SDK's process-wide values: whether the
// app runs in debug mode and how long ago the SDK's clock started.
package com.bytedance.apm;

import android.content.pm.ApplicationInfo;

public final class ApmContext {

    private static final long START_TIME = System.currentTimeMillis();

    private ApmContext() {
    }

    /** True when the app that initialised Apm is debuggable. */
    public static boolean isDebugMode() {
        android.content.Context context = Apm.getInstance().getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The minute since the SDK started in which time falls, e.g. "2-3min". */
    public static String getTimeRange(long time) {
        long minute = Math.max(0, time - START_TIME) / 60000;
        return minute + "-" + (minute + 1) + "min";
    }
}
