package com.ss.android.ugc.aweme.framework.analysis;

import com.ss.android.ugc.aweme.debug.DebugConfig;

public class CrashlyticsWrapper {
    private static final String XTAG = "CrashlyticsWrapper";
    public static volatile boolean isInit = false;

    public static void log(String str) {
    }

    public static void log(int i, String str, String str2) {
    }

    public static void logException(Throwable th) {
    }

    public static void setString(String str, String str2) {
    }

    public static void log(String str, String str2) {
        log(2, str, str2);
    }

    public static void catchException(Exception exc) {
        catchException("", exc);
    }

    /**
     * When DebugConfig.isOpen() is true the exception is rethrown so it surfaces at once;
     * otherwise it is dropped silently.
     */
    public static void catchException(String str, Exception exc) {
        if (DebugConfig.isOpen()) {
            // Unchecked exceptions keep their type and stack; checked ones are wrapped with str as
            // the message.
            if (exc instanceof RuntimeException) {
                throw ((RuntimeException) exc);
            }
            throw new RuntimeException(str, exc);
        }
    }
}
