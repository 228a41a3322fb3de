/*
 * Passes the trace name straight to the same-named collector in
 * com.bytedance.perf.collector.method.
 */
package com.bytedance.frameworks.apm.trace;

/**
 * 只做简单的转调用，复用能力。
 */
public class FullTraceMethodCollector {

    public static void i(String traceName) {
        com.bytedance.perf.collector.method.FullTraceMethodCollector.i(traceName);
    }

}
