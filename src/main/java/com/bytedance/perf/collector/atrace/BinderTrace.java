/*
 * Records binder calls with their timings and the Java stack of the calling thread into a 200-slot
 * ring buffer, and renders them as JSON-like text. logTrace only records while sInit is true: the
 * constructor and start set it, and stop clears it. Each event is stamped with uptime when it is
 * recorded. The collect methods snapshot the buffer from oldest to newest, and one of them keeps
 * only events stamped inside a time range.
 */
package com.bytedance.perf.collector.atrace;

import android.os.SystemClock;
import android.util.Pair;

import com.bytedance.perf.collector.AbsMonitor;
import com.bytedance.perf.collector.MonitorManager;
import com.bytedance.perf.collector.MonitorType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BinderTrace extends AbsMonitor {
    public static final String TAG = "BinderTrace";

    private static boolean sInit = false;
    /**
     * Holds the most recent 200 events and overwrites the oldest once full.
     */
    private static RingBuffer<Event> sBinderBuffer = new RingBuffer<>(Event.class, 200);

    public BinderTrace() {
        super(MonitorType.BINDER_MONITOR);
        initialize();
    }

    private void initialize() {
        sInit = true;
    }

    public static void logTrace(long start, long end, long parcelSize) {
        if (!sInit) {
            return;
        }

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        Event event = new Event(start, end, parcelSize, elements);
        sBinderBuffer.append(event);
    }

    private static StackTraceElement[] removeUselessStackTrace(StackTraceElement[] stackTrace) {
        if (stackTrace == null || stackTrace.length == 0)
            return stackTrace;

        // Frames up to and including the first logTrace frame are dropped. For example, with
        // [getStackTrace, logTrace, logBinder, caller], logTrace is at 1, so copying starts at 2.
        // If logTrace is absent, index stays 0 and only frame 0 is dropped.
        int index = 0;
        for (int i = 0; i < stackTrace.length; i++) {
            if ("logTrace".equals(stackTrace[i].getMethodName())) {
                index = i;
                break;
            }
        }
        if (++index <= stackTrace.length) {
            return Arrays.copyOfRange(stackTrace, index, stackTrace.length);
        }
        return stackTrace;
    }

    String collectAll() {
        List<Event> events = new ArrayList<>(Arrays.asList(sBinderBuffer.toArray()));
        return events.toString();
    }

    String collectDuration(long start, long end) {
        List<Event> events = new ArrayList<>(Arrays.asList(sBinderBuffer.toArray()));
        for (int i = 0; i < events.size(); i++) {
            // The range is inclusive at both ends. Decrementing i after a removal re-checks the
            // element that shifted into slot i: with timestamps [5, 50, 60] and range 10 to 100, 5
            // is removed and index 0 is then tested again with 50.
            if (events.get(i).timestamp < start || events.get(i).timestamp > end) {
                events.remove(i);
                i--;
            }
        }
        return events.toString();
    }

    @Override
    protected Pair<String, ?> dumpInfo() {
        try {
            if (!MonitorManager.soLoaded) {
                return null;
            }
            return new Pair<>(mCollectorType, collectAll());
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    protected Pair<String, ?> dumpInfosRange(long start, long end) {
        try {
            if (!MonitorManager.soLoaded) {
                return null;
            }
            return new Pair<>(mCollectorType, collectDuration(start, end));
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    protected void start() {
        super.start();
        sInit = true;
    }

    @Override
    protected void stop() {
        super.stop();
        sInit = false;
    }

    @Override
    protected void updateConfig(int diff) {
        //do nothing.
    }

    static class Event {
        long begin;
        long end;
        /**
         * Holds the parcel size passed to logTrace, and is printed as parcel_size.
         */
        long flags;
        StackTraceElement[] elements;
        long timestamp;

        public Event(long begin, long end, long flags, StackTraceElement[] elements) {
            this.begin = begin;
            this.end = end;
            this.flags = flags;
            this.elements = elements;
            this.timestamp = SystemClock.uptimeMillis();
        }

        @Override
        public String toString() {
            return "{" +
                    "\"start\":" + begin+
                    ",\"end\":" + end+
                    ",\"parcel_size\":" + flags+
                    ",\"cost_millis\":" + (end-begin)+
                    ",\"java_stack\":" + "\""+ StackUtils.stackToStringWithESC(removeUselessStackTrace(elements))+"\""+
                    '}';
        }
    }
}
