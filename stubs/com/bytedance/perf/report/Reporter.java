// Stand-in for the maker's newer perf collectors (not served by any registry): holds the reporter the collectors' events
// go to. Until the app sets one, events are logged and dropped.
package com.bytedance.perf.report;

import android.util.Log;

public final class Reporter {

    private static final IPerfReporter LOGGING = new IPerfReporter() {
        @Override
        public void reportBlock(PerfData perfData) {
            log(perfData);
        }

        @Override
        public void reportFps(PerfData perfData) {
            log(perfData);
        }

        @Override
        public void reportFpsDrop(PerfData perfData) {
            log(perfData);
        }

        private void log(PerfData perfData) {
            Log.i("PerfReporter", "no reporter set, dropped " + (perfData != null ? perfData.type : null));
        }
    };

    private static volatile IPerfReporter sReporter;

    private Reporter() {
    }

    public static void setReporter(IPerfReporter reporter) {
        sReporter = reporter;
    }

    public static IPerfReporter getReporter() {
        IPerfReporter reporter = sReporter;
        return reporter != null ? reporter : LOGGING;
    }
}
