package com.bytedance.perf.collector.atrace;

/**
 * Stack traces as text inside a JSON string: one frame a line, the line breaks and quotes escaped.
 */
final class StackUtils {
    private StackUtils() {
    }

    static String stackToStringWithESC(StackTraceElement[] stack) {
        if (stack == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (StackTraceElement element : stack) {
            text.append("\\tat ").append(element.toString().replace("\\", "\\\\").replace("\"", "\\\"")).append("\\n");
        }
        return text.toString();
    }
}
