// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// settings of the shake collection. The times are the ones the callers' comments give as examples.
package com.bytedance.bdlocation.module.bluetooth;

import com.bytedance.bdlocation.client.BDLocationConfig;

public final class BDShakeConfig {
    private BDShakeConfig() {
    }

    /** Whether the app is in the background (nothing is scanned then). */
    public static boolean isBackground() {
        return BDLocationConfig.getAppBackgroundProvider().isBackground();
    }

    /** How long (ms) classic Bluetooth discovery runs before the BLE scan. */
    public static long getClassicScanTime() {
        return 5000L;
    }

    /** How long (ms) the BLE scan runs. */
    public static long getBleScanTime() {
        return 10000L;
    }

    /** How old (ms) a cached fix may be for a shake upload. */
    public static long getGpsCacheTime() {
        return 30000L;
    }

    /** Within this time (ms) of a full upload only a refresh is sent. */
    public static long getShakeUploadInterval() {
        return 60000L;
    }

    public static boolean isShakeUploadWifi() {
        return true;
    }

    public static boolean isShakeUploadBle() {
        return true;
    }
}
