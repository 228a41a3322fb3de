/*
 * Singleton that builds each executor through a single NewInstanceFactory and records it in one of
 * two lists, chosen by the shared flag, so statistics can report both groups. Every getExecutor
 * call builds a new pool; nothing is reused or looked up by its options. The lists only grow: a
 * pool that is shut down later stays listed and is skipped when the statistics are written.
 */
package com.ss.android.ugc.aweme.thread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Builds pools through its factory (NewInstanceFactory) and keeps the ones built for the
 * statistics. The shared flag tells ThreadPoolHelper's common pools from pools made for a caller.
 */
public final class ThreadPoolProvider {
    /** Builds the executor that options describe. */
    public interface Factory {
        ExecutorService create(ThreadPoolOptions options);
    }

    private static final ThreadPoolProvider INSTANCE = new ThreadPoolProvider();

    private final Factory factory = new NewInstanceFactory();
    private final List<ExecutorService> sharedPools = new ArrayList<>();
    private final List<ExecutorService> ownPools = new ArrayList<>();

    private ThreadPoolProvider() {
    }

    public static ThreadPoolProvider getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized together with statistics, so no pool is added while the lists are being walked.
     * Two calls with equal options still return two different executors.
     */
    public synchronized ExecutorService getExecutor(ThreadPoolOptions options, boolean shared) {
        ExecutorService executor = factory.create(options);
        (shared ? sharedPools : ownPools).add(executor);
        return executor;
    }

    /** Size, activity and queue of every live pool built here. */
    public synchronized JSONObject statistics() {
        JSONObject result = new JSONObject();
        // Only the put calls can throw; a failure leaves the result with whatever keys were
        // already added.
        try {
            result.put("shared", describe(sharedPools));
            result.put("own", describe(ownPools));
        } catch (JSONException ignored) {
        }
        return result;
    }

    private static JSONArray describe(List<ExecutorService> pools) throws JSONException {
        JSONArray array = new JSONArray();
        for (ExecutorService pool : pools) {
            // Shut-down pools and executors that are not ThreadPoolExecutors are left out, since
            // only a ThreadPoolExecutor exposes the pool size, active count and queue read below.
            if (pool.isShutdown() || !(pool instanceof ThreadPoolExecutor)) {
                continue;
            }
            ThreadPoolExecutor executor = (ThreadPoolExecutor) pool;
            JSONObject item = new JSONObject();
            if (executor instanceof BaseThreadPoolExecutor) {
                item.put("type", String.valueOf(((BaseThreadPoolExecutor) executor).getType()));
            }
            item.put("pool_size", executor.getPoolSize());
            item.put("active_count", executor.getActiveCount());
            item.put("queue_size", executor.getQueue().size());
            item.put("completed", executor.getCompletedTaskCount());
            array.put(item);
        }
        return array;
    }
}
