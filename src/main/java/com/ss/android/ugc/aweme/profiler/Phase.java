package com.ss.android.ugc.aweme.profiler;

import android.os.SystemClock;

/**
 * A named point in a profiled run, stamped (elapsed-realtime ms) when made.
 */
class Phase {
    final String name;
    final long time;

    Phase(String name) {
        this.name = name;
        this.time = SystemClock.elapsedRealtime();
    }
}
