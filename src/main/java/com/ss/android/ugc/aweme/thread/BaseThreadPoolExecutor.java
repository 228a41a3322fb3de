/*
 * Extends ThreadPoolExecutor only to carry a ThreadPoolType fixed at construction. TaskMonitor and
 * ThreadPoolProvider read it through getType to label their reports. Scheduling, queueing and
 * rejection stay with the superclass.
 */
package com.ss.android.ugc.aweme.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A ThreadPoolExecutor that knows its pool type, for the statistics and monitor reports.
 */
public class BaseThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Fixed for the executor's whole life; reports print it with String.valueOf.
     */
    private final ThreadPoolType type;

    public BaseThreadPoolExecutor(ThreadPoolType type, int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
        this.type = type;
    }

    /**
     * The handler decides what happens to a task once both the queue and maximumPoolSize are full.
     * The other constructor leaves the superclass default in place.
     */
    public BaseThreadPoolExecutor(ThreadPoolType type, int corePoolSize, int maximumPoolSize, long keepAliveTime,
            TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory,
            RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        this.type = type;
    }

    public ThreadPoolType getType() {
        return type;
    }
}
