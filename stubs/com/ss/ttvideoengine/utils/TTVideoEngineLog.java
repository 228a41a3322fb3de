// Stand-in for the maker's video engine SDK (not served by any registry): the engine's console
// log. Levels 1..5 are verbose, debug, info, warning, error. Once turned on, lines at or above the
// chosen level go to the listener, or to android.util.Log when there is none.
package com.ss.ttvideoengine.utils;

import android.util.Log;

public final class TTVideoEngineLog {
    private static final String TAG = "TTVideoEngine";

    private static volatile boolean enabled;
    private static volatile int minLevel = 5;
    private static volatile TTVideoEngineLogListener listener;

    private TTVideoEngineLog() {
    }

    /** level: the lowest level written (1 verbose .. 5 error); on: 1 to write, 0 to stay silent. */
    public static void turnOn(int level, int on) {
        minLevel = level;
        enabled = on != 0;
    }

    public static void setListener(TTVideoEngineLogListener logListener) {
        listener = logListener;
    }

    /** Writes one line from the engine stand-in. */
    public static void write(int level, String message) {
        if (!enabled || level < minLevel) {
            return;
        }
        TTVideoEngineLogListener l = listener;
        if (l != null) {
            l.consoleLog(message);
        } else {
            Log.println(Math.min(Log.ASSERT, Math.max(Log.VERBOSE, level + 1)), TAG, message);
        }
    }
}
