// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): measures the device's received bytes (android.net.TrafficStats) between
// startSampling and stopSampling and feeds CdnConnectionClassManager.
package com.bytedance.frameworks.baselib.network.connectionclass;

import android.net.TrafficStats;
import android.os.SystemClock;

public final class CdnDeviceBandwidthSampler {
    private static final CdnDeviceBandwidthSampler INSTANCE = new CdnDeviceBandwidthSampler();

    private int samplers;
    private long startBytes;
    private long startTime;

    private CdnDeviceBandwidthSampler() {
    }

    public static CdnDeviceBandwidthSampler getInstance() {
        return INSTANCE;
    }

    /** Nested calls share one measurement, which ends with the last stopSampling. */
    public synchronized void startSampling() {
        if (samplers++ == 0) {
            startBytes = TrafficStats.getTotalRxBytes();
            startTime = SystemClock.elapsedRealtime();
        }
    }

    public synchronized void stopSampling() {
        if (samplers == 0 || --samplers > 0) {
            return;
        }
        long endBytes = TrafficStats.getTotalRxBytes();
        if (startBytes == TrafficStats.UNSUPPORTED || endBytes == TrafficStats.UNSUPPORTED) {
            return;
        }
        CdnConnectionClassManager.getInstance().addBandwidth(endBytes - startBytes,
                SystemClock.elapsedRealtime() - startTime);
    }
}
