// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): the bandwidth class of CDN downloads, measured by CdnDeviceBandwidthSampler.
package com.bytedance.frameworks.baselib.network.connectionclass;

public final class CdnConnectionClassManager {
    private static final CdnConnectionClassManager INSTANCE = new CdnConnectionClassManager();

    private final BandwidthAverage average = new BandwidthAverage();

    private CdnConnectionClassManager() {
    }

    public static CdnConnectionClassManager getInstance() {
        return INSTANCE;
    }

    void addBandwidth(long bytes, long timeMs) {
        average.add(bytes, timeMs);
    }

    public ConnectionQuality getCurrentBandwidthQuality() {
        return average.quality();
    }
}
