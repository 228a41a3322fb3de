// Stand-in for the cloud album SDK's push channel "frontier" (not served by any registry): a push
// hub inside the process. Messages published to a topic are parsed and handled, in order on one
// worker thread, by the handlers registered for that topic, as long as the hub is started.
package cn.lorriren.websocket.frontier;

import android.app.Application;
import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FrontierManager {

    private static final String TAG = "FrontierManager";

    private static final Map<String, List<MessageHandler<?>>> HANDLERS = new ConcurrentHashMap<>();
    private static volatile ExecutorService sWorker;
    private static volatile int sAppId;

    private FrontierManager() {
    }

    public static synchronized void start(Application application, int appId) {
        sAppId = appId;
        if (sWorker == null) {
            sWorker = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "frontier");
                t.setDaemon(true);
                return t;
            });
        }
        Log.i(TAG, "started for app " + appId);
    }

    public static void registerHandler(String topic, MessageHandler<?> handler) {
        if (topic == null || handler == null) {
            return;
        }
        HANDLERS.computeIfAbsent(topic, t -> new CopyOnWriteArrayList<>()).add(handler);
    }

    /** Delivers message to the handlers of topic; dropped when the hub is not started. */
    public static synchronized void publish(String topic, String message) {
        ExecutorService worker = sWorker;
        if (worker == null) {
            Log.w(TAG, "not started, message to " + topic + " dropped");
            return;
        }
        List<MessageHandler<?>> handlers = HANDLERS.get(topic);
        if (handlers == null || handlers.isEmpty()) {
            Log.d(TAG, "no handler for " + topic);
            return;
        }
        for (MessageHandler<?> handler : handlers) {
            worker.execute(() -> deliver(topic, handler, message));
        }
    }

    /** Stops the hub and forgets its handlers. */
    public static synchronized void teardown() {
        if (sWorker != null) {
            sWorker.shutdown();
            sWorker = null;
        }
        HANDLERS.clear();
        Log.i(TAG, "torn down for app " + sAppId);
    }

    private static <T> void deliver(String topic, MessageHandler<T> handler, String message) {
        try {
            T data = handler.parse(message);
            Log.d(TAG, "deliver " + topic + " as " + handler.messageKey(data));
            handler.handle(data);
        } catch (RuntimeException e) {
            Log.e(TAG, "handler of " + topic + " failed", e);
        }
    }
}
