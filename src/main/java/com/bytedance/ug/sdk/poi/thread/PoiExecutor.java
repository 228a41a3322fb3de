package com.bytedance.ug.sdk.poi.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's own pool, used when the host gives no executor: a few threads that end when idle.
 */
public final class PoiExecutor {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL;

    static {
        ThreadPoolExecutor pool = new ThreadPoolExecutor(2, 2, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>(),
                r -> new Thread(r, "poi-sdk-" + COUNT.incrementAndGet()));
        pool.allowCoreThreadTimeOut(true);
        POOL = pool;
    }

    private PoiExecutor() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
