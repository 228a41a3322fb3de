package com.ss.android.ugc.aweme.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;

/**
 * How to build one pool: its type, and for SCHEDULED, SERIAL and FIXED pools the thread count and
 * keep-alive (seconds; negative takes the factory's default). Queue, thread factory, rejection
 * handler and name are null unless set, and the factory then picks its own.
 */
public class ThreadPoolOptions {
    public final ThreadPoolType type;
    public int nThread = 1;
    public long keepAliveTime = -1;
    public BlockingQueue<Runnable> workQueue;
    public ThreadFactory factory;
    public RejectedExecutionHandler handler;
    public String name;

    private ThreadPoolOptions(ThreadPoolType type) {
        this.type = type;
    }

    public static Builder newBuilder(ThreadPoolType type) {
        return new Builder(type);
    }

    public static final class Builder {
        private final ThreadPoolOptions options;

        Builder(ThreadPoolType type) {
            this.options = new ThreadPoolOptions(type);
        }

        public Builder nThread(int nThread) {
            options.nThread = nThread;
            return this;
        }

        public ThreadPoolOptions build() {
            return options;
        }
    }
}
