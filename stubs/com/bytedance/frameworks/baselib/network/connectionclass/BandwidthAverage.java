// Part of the stand-in for the maker's network framework: an exponential moving average of
// measured bandwidth (package-private).
package com.bytedance.frameworks.baselib.network.connectionclass;

final class BandwidthAverage {
    /** Samples smaller than this are too short to measure and are dropped. */
    private static final long MIN_BYTES = 20 * 1024;
    private static final double DECAY = 0.05;

    private double kbps = -1;

    synchronized void add(long bytes, long timeMs) {
        if (bytes < MIN_BYTES || timeMs <= 0) {
            return;
        }
        double sample = bytes * 8.0 / timeMs;
        kbps = kbps < 0 ? sample : kbps * (1 - DECAY) + sample * DECAY;
    }

    synchronized ConnectionQuality quality() {
        return ConnectionQuality.of(kbps);
    }
}
