/*
 * String constants that name monitor types, which monitors pass to their base constructor; with
 * source retention, the annotation is not kept in compiled classes.
 */
package com.bytedance.perf.collector;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MonitorType {
    String BINDER_MONITOR = "binder_monitor";
    String PROC_MONITOR = "proc_monitor";
    String ATRACE_MONITOR = "atrace_event";
    String MEMORY_MONITOR = "memory_monitor";
    String LOOPER_MONITOR = "block_looper_info";
}
