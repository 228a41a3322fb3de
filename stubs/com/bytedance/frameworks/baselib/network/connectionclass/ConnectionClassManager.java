// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): the bandwidth class of API traffic, measured from the response bodies that
// the Retrofit stand-in reads.
package com.bytedance.frameworks.baselib.network.connectionclass;

public final class ConnectionClassManager {
    private static final ConnectionClassManager INSTANCE = new ConnectionClassManager();

    private final BandwidthAverage average = new BandwidthAverage();

    private ConnectionClassManager() {
    }

    public static ConnectionClassManager getInstance() {
        return INSTANCE;
    }

    /** One transfer of bytes that took timeMs milliseconds. */
    public void addBandwidth(long bytes, long timeMs) {
        average.add(bytes, timeMs);
    }

    public ConnectionQuality getCurrentBandwidthQuality() {
        return average.quality();
    }
}
