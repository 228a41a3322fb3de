/*
 * Static crash-reporting helpers. Of the shown methods only catchException acts: when
 * DebugConfig.isOpen() is true it rethrows the exception it is given, so the failure surfaces
 * during development; otherwise it returns normally.
 */
package com.ss.android.ugc.aweme.framework.analysis;

import com.ss.android.ugc.aweme.debug.DebugConfig;

public class CrashlyticsWrapper {
    private static final String XTAG = "CrashlyticsWrapper";
    /**
     * Declared volatile, so a write made on one thread is seen by reads on other threads.
     */
    public static volatile boolean isInit = false;

    public static void log(String message) {
    }

    public static void log(int priority, String tag, String message) {
    }

    public static void logException(Throwable throwable) {
    }

    public static void setString(String key, String value) {
    }

    public static void log(String tag, String message) {
        log(2, tag, message);
    }

    public static void catchException(Exception exc) {
        catchException("", exc);
    }

    public static void catchException(String message, Exception exc) {
        // Outside debug mode the exception is dropped and the call returns normally.
        if (DebugConfig.isOpen()) {
            // Unchecked exceptions keep their type and stack; checked ones are wrapped with message as
            // the wrapper's message.
            if (exc instanceof RuntimeException) {
                throw ((RuntimeException) exc);
            }
            throw new RuntimeException(message, exc);
        }
    }
}
