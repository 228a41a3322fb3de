/*
 * Sizes a memory cache as a tenth of the app's heap limit, using the large-heap limit when the app
 * requests a large heap.
 */
package com.ss.android.ugc.aweme.framework.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;

public class Utils {

    public static int calculateMemoryCacheSize(Context context) {
        ActivityManager
            am =
            getService(context, Context.ACTIVITY_SERVICE);
        boolean
            largeHeap =
            (context.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0;
        // Memory class is in megabytes, so 256 gives 268435456 / 10 = 26843545 bytes, computed in
        // long so the multiply cannot overflow int.
        int memoryClass = am.getMemoryClass();
        if (largeHeap) {
            memoryClass = am.getLargeMemoryClass();
        }
        // Target ~10% of the available heap.
        return (int) (1024L * 1024L * memoryClass / 10);
    }

    static <T> T getService(Context context, String service) {
        return (T) context.getSystemService(service);
    }
}
