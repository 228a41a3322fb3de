/*
 * Supplies one shared RxJava Scheduler built from an Executor. getScheduler creates the singleton
 * on demand and, if no executor was set yet, builds the scheduler from a default pool. setExecutor
 * replaces the scheduler, so only later getScheduler calls use the new executor, while schedulers
 * already handed out keep the old one.
 */
package cn.lorriren.utils.scheduler;

import cn.lorriren.utils.NamedThreadFactory;

import io.reactivex.Scheduler;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IoScheduler {
    private IoScheduler() {
    }

    public static IoScheduler getInstance() {
        if (instance == null) {
            synchronized (IoScheduler.class) {
                if (instance == null) {
                    instance = new IoScheduler();
                }
            }
        }
        return instance;
    }

    private static IoScheduler instance;
    private Scheduler scheduler;

    public static Scheduler getScheduler() {
        return getInstance().ensureScheduler();
    }

    private Scheduler ensureScheduler() {
        if (scheduler == null) {
            // A null executor makes setExecutor fall back to the default pool.
            setExecutor(null);
        }

        return scheduler;
    }

    public synchronized void setExecutor(Executor executor) {
        if (executor == null) {
            // Default pool of 100 fixed threads named through NamedThreadFactory with the "io"
            // prefix.
            executor = Executors.newFixedThreadPool(100, new NamedThreadFactory("io", false));
        }
        this.scheduler = io.reactivex.schedulers.Schedulers.from(executor);
    }
}
