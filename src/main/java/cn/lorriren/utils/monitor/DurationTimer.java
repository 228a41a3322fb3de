/*
 * Measures named durations on one shared instance. startTimer stores a Stopwatch under a key built
 * from name and an optional subName. finishTimer removes and stops that Stopwatch, while peekTimer
 * stops it and leaves it in the ConcurrentHashMap. Times come from SystemClock.elapsedRealtime,
 * which counts from boot and keeps running during sleep.
 */
package cn.lorriren.utils.monitor;

import android.os.SystemClock;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.lorriren.utils.error.ClientError;
import cn.lorriren.utils.error.EpError;

/**
 * timer who is responsible for measure duration
 * usage:
 * 1. call DurationTimer.startTimer(name, key) at start point
 * 2. call DurationTimer.finishTimer(name, key) at finish point
 */
public class DurationTimer {
    /**
     * Set during static initialization by getInstance, which finds INSTANCE null and creates it,
     * so the static methods below can use it directly.
     */
    private static DurationTimer INSTANCE = getInstance();

    private final Map<String, Stopwatch> timers = new ConcurrentHashMap<>();

    private DurationTimer() {
    }

    private String buildKey(String name, String subName) {
        // For example, ("upload", null) gives "upload" and ("upload", "a") gives "upload.a".
        return name + (subName == null ? "" : "." + subName);
    }

    private long currentTime() {
        return SystemClock.elapsedRealtime();
    }

    private static DurationTimer getInstance() {
        if (INSTANCE == null) {
            synchronized (DurationTimer.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DurationTimer();
                }
            }
        }
        return INSTANCE;
    }

    static Stopwatch finishTimer(String name, String subName) throws EpError {
        String key = INSTANCE.buildKey(name, subName);
        // Removing makes a finish one-shot. A second finish, or a key that was never started,
        // throws IllegalMonitorStateException, which is unchecked and not an EpError.
        Stopwatch stopwatch = INSTANCE.timers.remove(key);
        if (stopwatch == null) {
            throw new IllegalMonitorStateException(key + " doesn't exist in pool");
        }
        return stopwatch.stop(INSTANCE.currentTime());
    }

    static Stopwatch peekTimer(String name, String subName) throws EpError {
        String key = INSTANCE.buildKey(name, subName);
        Stopwatch stopwatch = INSTANCE.timers.get(key);
        if (stopwatch == null) {
            throw new IllegalMonitorStateException(key + " doesn't exist in pool");
        }
        // Sets endTime on the stored stopwatch without removing it; a later peek or finish
        // overwrites that end time.
        return stopwatch.stop(INSTANCE.currentTime());
    }

    private long recordStart(String name, String subName) {
        String key = buildKey(name, subName);
        long startTime = currentTime();
        // Replaces any stopwatch already under the key, so starting twice restarts the timer.
        timers.put(key, new Stopwatch(startTime));
        return startTime;
    }

    static long startTimer(String name, String subName) {
        return INSTANCE.recordStart(name, subName);
    }

    public static class Stopwatch {
        private long startTime;
        private long endTime;

        private Stopwatch(long startTime) {
            this.startTime = startTime;
        }

        private void validate() throws EpError {
            // Example: a start of 1000 and a stop of 1250 give 250; an end before the start throws
            // CLIENT_MONITOR_INVALID_DURATION.
            if (endTime - startTime < 0) {
                throw ClientError.CLIENT_MONITOR_INVALID_DURATION();
            }
        }

        private Stopwatch stop(long endTime) throws EpError {
            setEndTime(endTime);
            return this;
        }

        private void setEndTime(long endTime) throws EpError {
            this.endTime = endTime;
            validate();
        }

        public long getDuration() throws EpError {
            validate();
            return endTime - startTime;
        }
    }
}
