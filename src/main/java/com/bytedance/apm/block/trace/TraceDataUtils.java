package com.bytedance.apm.block.trace;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Turns the method records of MethodCollector (bit 63 enter, bits 32..62 the method id, bits 0..31
 * the time in ms since its diff time) into a call tree of MethodItems, prints it and keys it.
 */
public final class TraceDataUtils {

    private TraceDataUtils() {
    }

    /**
     * Fills result with the methods of records in call order, each with its time and depth, leaving
     * out the barrierId markers and methods deeper than maxDepth. With closeOpen, a method still
     * running at the end is counted up to endTime (uptime ms); otherwise it is left out.
     */
    public static void structuredDataToStack(int barrierId, long[] records, LinkedList<MethodItem> result,
                                             boolean closeOpen, long endTime, int maxDepth) {
        if (records == null) {
            return;
        }
        List<long[]> entries = new ArrayList<>(); // id, start, depth, duration (-1 open)
        LinkedList<long[]> open = new LinkedList<>();
        for (long value : records) {
            int id = (int) ((value >>> 32) & 0x7fffffff);
            long time = value & 0xffffffffL;
            if (value == 0 || id == barrierId) {
                continue;
            }
            if (value < 0) {
                long[] entry = {id, time, open.size(), -1};
                entries.add(entry);
                open.push(entry);
            } else {
                while (!open.isEmpty()) {
                    long[] entry = open.pop();
                    if (entry[0] == id) {
                        entry[3] = time - entry[1];
                        break;
                    }
                }
            }
        }
        long end = endTime - MethodCollector.getDiffTime();
        for (long[] entry : entries) {
            if (entry[3] < 0 && closeOpen) {
                entry[3] = Math.max(0, end - entry[1]);
            }
            if (entry[3] >= 0 && entry[2] < maxDepth) {
                result.add(new MethodItem((int) entry[0], entry[3], (int) entry[2]));
            }
        }
    }

    /** Writes one line per method to both builders; returns the time of the top-level methods. */
    public static long stackToString(LinkedList<MethodItem> stack, StringBuilder reportBuilder, StringBuilder logcatBuilder) {
        long total = 0;
        for (MethodItem item : stack) {
            reportBuilder.append(item.depth).append(',').append(item.methodId).append(',').append(item.durationMs).append('\n');
            logcatBuilder.append(item.toPrettyString()).append('\n');
            if (item.depth == 0) {
                total += item.durationMs;
            }
        }
        return total;
    }

    /**
     * The ids of the methods that took at least 30% of costTime, in call order, joined by "|"; the
     * slowest method's id when none did; "" for an empty stack.
     */
    public static String getTreeKey(LinkedList<MethodItem> stack, long costTime) {
        StringBuilder key = new StringBuilder();
        MethodItem slowest = null;
        for (MethodItem item : stack) {
            if (item.durationMs * 10 >= costTime * 3) {
                key.append(key.length() == 0 ? "" : "|").append(item.methodId);
            }
            if (slowest == null || item.durationMs > slowest.durationMs) {
                slowest = item;
            }
        }
        if (key.length() == 0 && slowest != null) {
            key.append(slowest.methodId);
        }
        return key.toString();
    }
}
