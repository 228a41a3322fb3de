// Stand-in for the cloud album SDK's push channel "frontier" (not served by any registry): a push
// hub inside the process. Messages published to a topic are parsed and handled, in order on one
// worker thread, by the handlers registered for that topic, as long as the hub is started. While it
// runs, the hub polls the push service every second (GET <server>/frontier/poll?after=<cursor>,
// answered with the new cursor and the messages since, each with its topic) and publishes what it
// gets; the service is the local replacement server that the "byteauto.server" property names when
// the hub starts (without it, nothing is received).
package cn.lorriren.websocket.frontier;

import android.app.Application;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FrontierManager {

    private static final String TAG = "FrontierManager";

    private static final Map<String, List<MessageHandler<?>>> HANDLERS = new ConcurrentHashMap<>();
    private static volatile ExecutorService sWorker;
    private static volatile int sAppId;
    private static volatile Thread sPoller;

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
        String server = System.getProperty("byteauto.server");
        if (sPoller == null && server != null && !server.trim().isEmpty()) {
            sPoller = new Thread(() -> poll(server.trim()), "frontier-poll");
            sPoller.setDaemon(true);
            sPoller.start();
        }
        Log.i(TAG, "started for app " + appId);
    }

    /** Polls the push service until the hub is torn down; a failed poll is tried again a second later. */
    private static void poll(String server) {
        long cursor = -1;
        boolean reached = true;
        while (sPoller == Thread.currentThread()) {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(server + "/frontier/poll?after=" + cursor).openConnection();
                c.setConnectTimeout(5000);
                c.setReadTimeout(5000);
                JSONObject answer;
                try (InputStream in = c.getInputStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                } finally {
                    c.disconnect();
                }
                cursor = answer.getLong("cursor");
                JSONArray messages = answer.getJSONArray("messages");
                for (int i = 0; i < messages.length(); i++) {
                    publish(messages.getJSONObject(i).getString("topic"), messages.getJSONObject(i).getString("message"));
                }
                reached = true;
            } catch (IOException | JSONException e) {
                if (reached) {
                    Log.w(TAG, "push service not reached: " + e);
                }
                reached = false;
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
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
        if (sPoller != null) {
            sPoller.interrupt();
            sPoller = null;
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
