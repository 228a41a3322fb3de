package cn.lorriren.utils.scheduler;

import cn.lorriren.utils.NamedThreadFactory;

import g.a.v;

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
    private v scheduler;

    public static v getScheduler() {
        return getInstance().ensureScheduler();
    }

    /**
     * Not synchronized itself. The first caller builds the default through the synchronized
     * setExecutor.
     */
    private v ensureScheduler() {
        if (scheduler == null) {
            setExecutor(null);
        }

        return scheduler;
    }

    /**
     * Null selects the default fixed pool of 100 threads named "io". Replacing the executor leaves
     * the previous one running, because nothing here shuts it down.
     */
    public synchronized void setExecutor(Executor executor) {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(100, new NamedThreadFactory("io", false));
        }
        this.scheduler = g.a.j0.a_2.b(executor);
    }
}
