package com.bytedance.ug.sdk.poi.utils;

public final class CommonUtils {
    private CommonUtils() {
    }

    /** Milliseconds since the epoch (UTC), as the server's signature expects. */
    public static long getUTCTimeInMills() {
        return System.currentTimeMillis();
    }
}
