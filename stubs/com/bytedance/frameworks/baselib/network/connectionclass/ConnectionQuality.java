// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): bandwidth classes reported by ConnectionClassManager.
package com.bytedance.frameworks.baselib.network.connectionclass;

public enum ConnectionQuality {
    /** No sample yet. */
    UNKNOWN,
    /** Below 150 kbit/s. */
    POOR,
    /** 150 to 550 kbit/s. */
    MODERATE,
    /** 550 to 2000 kbit/s. */
    GOOD,
    /** Above 2000 kbit/s. */
    EXCELLENT;

    static ConnectionQuality of(double kbps) {
        if (kbps < 0) {
            return UNKNOWN;
        }
        if (kbps < 150) {
            return POOR;
        }
        if (kbps < 550) {
            return MODERATE;
        }
        if (kbps < 2000) {
            return GOOD;
        }
        return EXCELLENT;
    }
}
