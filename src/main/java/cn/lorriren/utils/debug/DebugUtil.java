/*
 * Holds the process-wide debug switch and formats stack traces into text. ConfigManager.init sets
 * the switch; CrashHandler, DebugException and the ClientConfig builder read it.
 */
package cn.lorriren.utils.debug;

import cn.lorriren.utils.AppLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DebugUtil {
    private static volatile ThreadLocal<Long> startTime = new ThreadLocal<>();
    private static Map<String, Long> timings = new ConcurrentHashMap<>();
    /**
     * Volatile so a change from init is seen by other threads that check isEnabled.
     */
    private static volatile boolean enabled = false;

    public static String getCallerTrace(int maxLevel) {
        StackTraceElement[] stackTrace = Thread.currentThread()
                .getStackTrace();

        return formatStackTrace(stackTrace, maxLevel, true);
    }

    /**
     * Returns "" for a null array; for an empty or short array, the loop just produces fewer
     * lines.
     */
    public static String formatStackTrace(StackTraceElement[] stackTrace, int maxLevel, boolean inOneLine) {
        if (stackTrace == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        // Skips the first three elements and prints at most maxLevel after them; for example,
        // maxLevel 20 prints indices 3 to 22. The skip also applies to exception traces passed in
        // by ClientError.fromJavaException.
        for (int i = 3; i < stackTrace.length && i < maxLevel + 3; i++) {
            StackTraceElement traceElement = stackTrace[i];
            builder.append(traceElement.getClassName());
            builder.append(".");
            builder.append(traceElement.getMethodName());
            builder.append("->");
            builder.append(traceElement.getLineNumber());
            builder.append("\n");
            // Every frame already ends in "\n", so inOneLine = true still gives one line per
            // frame; false adds a blank line after each.
            if (!inOneLine) {
                builder.append('\n');
            }
        }
        return builder.toString();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Logs at verbose level, tagged with the calling thread's name.
     */
    public static void logTitle(String title) {
        AppLog.verbose("DebugUtil", "thread:" + Thread.currentThread()
                .getName() + " title:" + title);
    }

    public static void setEnabled(boolean enabled) {
        DebugUtil.enabled = enabled;
    }
}
