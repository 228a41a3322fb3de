// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's worker threads; each is one HandlerThread, started on first use.
package com.bytedance.bdlocation.utils;

import android.os.HandlerThread;
import android.os.Looper;

public final class LocationThreadUtils {
    private static HandlerThread shakeBleScanWorker;

    private LocationThreadUtils() {
    }

    /** The looper of the thread that runs the shake Bluetooth scans. */
    public static synchronized Looper getShakeBleScanWorker() {
        if (shakeBleScanWorker == null) {
            shakeBleScanWorker = new HandlerThread("bdlocation-shake-ble-scan");
            shakeBleScanWorker.start();
        }
        return shakeBleScanWorker.getLooper();
    }
}
