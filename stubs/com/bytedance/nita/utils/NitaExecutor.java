// Stand-in for the maker's Nita async-inflation SDK (not served by any registry): the threads
// layouts are inflated on ahead of use.
package com.bytedance.nita.utils;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class NitaExecutor {

    public static final NitaExecutor INSTANCE = new NitaExecutor();

    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();
    private static volatile ExecutorService sWorkExecutor;
    private static volatile Handler sInflateHandler;

    private NitaExecutor() {
    }

    /** Two daemon threads shared by MUTIPLE-mode inflation. */
    public static ExecutorService workExecutor() {
        if (sWorkExecutor == null) {
            synchronized (NitaExecutor.class) {
                if (sWorkExecutor == null) {
                    sWorkExecutor = Executors.newFixedThreadPool(2, r -> {
                        Thread t = new Thread(r, "nita-work-" + THREAD_COUNT.incrementAndGet());
                        t.setDaemon(true);
                        return t;
                    });
                }
            }
        }
        return sWorkExecutor;
    }

    /** The handler of the single inflate thread. */
    public static Handler inflateHandler() {
        if (sInflateHandler == null) {
            synchronized (NitaExecutor.class) {
                if (sInflateHandler == null) {
                    HandlerThread thread = new HandlerThread("nita-inflate");
                    thread.start();
                    sInflateHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sInflateHandler;
    }

    public static ThreadUtil threadUtil(Thread thread) {
        return new ThreadUtil(thread);
    }

    public static final class ThreadUtil {
        private final Thread thread;

        ThreadUtil(Thread thread) {
            this.thread = thread;
        }

        /**
         * Drops view actions the inflate thread queued for context. Since Android 7.0 a view keeps
         * its own pending actions until it is attached, and no queue is held per thread, so there
         * is nothing left to drop here.
         */
        public void clearRunQueueActions(Context context) {
        }
    }
}
