/*
 * A process-wide switch that is off by default; because it is volatile, a write on one thread is
 * seen by reads on other threads.
 */
package com.ss.android.ugc.aweme.carplay.main.state

class FeatureFlags {
    companion object {
        @JvmField
        @Volatile
        var enabled: Boolean = false
    }
}
