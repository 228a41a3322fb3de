package com.bytedance.ies.util.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Work for an API call that runs off the main thread. {@link #start()} hands it to the pool of its
 * priority: HIGH work has a pool of its own so it is not queued behind ordinary calls.
 */
public abstract class ApiThread implements Runnable {
    public enum Priority { LOW, NORMAL, HIGH }

    private static final ExecutorService NORMAL_POOL = Executors.newCachedThreadPool();
    private static final ExecutorService HIGH_POOL = Executors.newCachedThreadPool();

    private final String name;
    private final Priority priority;

    public ApiThread(String name, Priority priority) {
        this.name = name;
        this.priority = priority == null ? Priority.NORMAL : priority;
    }

    public void start() {
        (priority == Priority.HIGH ? HIGH_POOL : NORMAL_POOL).execute(() -> {
            Thread thread = Thread.currentThread();
            String old = thread.getName();
            if (name != null) {
                thread.setName(name);
            }
            try {
                run();
            } finally {
                thread.setName(old);
            }
        });
    }
}
