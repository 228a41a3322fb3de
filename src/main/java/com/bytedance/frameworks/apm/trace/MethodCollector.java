/*
 * Forwards entry and exit marks for a metric id to the perf collector's MethodCollector.
 */
package com.bytedance.frameworks.apm.trace;

/**
 * 只做简单的转调用，复用能力。
 */
public class MethodCollector {

    public static void i(int metricId) {
        // The second argument is always passed as 0L.
        com.bytedance.perf.collector.method.MethodCollector.i(metricId, 0L);
    }

    public static void o(int metricId) {
        com.bytedance.perf.collector.method.MethodCollector.o(metricId, 0L);
    }

}
