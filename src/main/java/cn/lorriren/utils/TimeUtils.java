/*
 * Returns cachedTime when positive, otherwise the current wall-clock milliseconds.
 */
package cn.lorriren.utils;

public class TimeUtils {
    private static long cachedTime;

    public static long now() {
        long now = cachedTime;
        return now > 0 ? now : System.currentTimeMillis();
    }
}
