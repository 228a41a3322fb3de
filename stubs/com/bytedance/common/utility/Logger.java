// Stand-in for the maker's common utility library (com.bytedance.common.utility, not served by any
// registry): the shared log. Messages at or above the log level go to android.util.Log and to the
// registered handlers.
package com.bytedance.common.utility;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static volatile int sLogLevel = Log.WARN;
    private static final CopyOnWriteArrayList<LogHandler> HANDLERS = new CopyOnWriteArrayList<>();

    private Logger() {
    }

    /** Receives every message that passes the log level, after android.util.Log. */
    public interface LogHandler {
        void log(int priority, String tag, String message, Throwable throwable);
    }

    public static void registerLogHandler(LogHandler handler) {
        if (handler != null && !HANDLERS.contains(handler)) {
            HANDLERS.add(handler);
        }
    }

    /** An android.util.Log priority (Log.VERBOSE .. Log.ASSERT). */
    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    /** Whether debug messages are logged. */
    public static boolean debug() {
        return sLogLevel <= Log.DEBUG;
    }

    public static void v(String tag, String message) {
        log(Log.VERBOSE, tag, message, null);
    }

    public static void d(String tag, String message) {
        log(Log.DEBUG, tag, message, null);
    }

    public static void d(String tag, String message, Throwable throwable) {
        log(Log.DEBUG, tag, message, throwable);
    }

    public static void i(String message) {
        log(Log.INFO, "Logger", message, null);
    }

    public static void i(String tag, String message) {
        log(Log.INFO, tag, message, null);
    }

    public static void w(String tag, String message) {
        log(Log.WARN, tag, message, null);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message, null);
    }

    public static void e(String tag, String message, Throwable throwable) {
        log(Log.ERROR, tag, message, throwable);
    }

    /** A programming error worth seeing: logged as an error whatever the level. */
    public static void alertErrorInfo(String message) {
        Log.e("Logger", message);
        dispatch(Log.ERROR, "Logger", message, null);
    }

    /** Rethrows in debug logging (to surface the error), logs it otherwise. */
    public static void throwException(Throwable throwable) {
        if (debug()) {
            throw throwable instanceof RuntimeException ? (RuntimeException) throwable
                    : new RuntimeException(throwable);
        }
        log(Log.ERROR, "Logger", "exception", throwable);
    }

    private static void log(int priority, String tag, String message, Throwable throwable) {
        if (priority < sLogLevel) {
            return;
        }
        String text = message == null ? "null" : message;
        Log.println(priority, tag, throwable == null ? text : text + '\n' + Log.getStackTraceString(throwable));
        dispatch(priority, tag, text, throwable);
    }

    private static void dispatch(int priority, String tag, String message, Throwable throwable) {
        for (LogHandler handler : HANDLERS) {
            try {
                handler.log(priority, tag, message, throwable);
            } catch (Throwable ignored) {
            }
        }
    }
}
