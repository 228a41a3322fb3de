// Stand-in for the maker's SDK monitor (not served by any registry): the log queue of one log type.
// Queued logs are sent in batches (a gzip'd JSON body {"log_type", "data": [...]}) on a worker thread
// through the subclass's send(url, body): the redirect URL first, else the last channel that worked,
// else the first; the other channels too while the response config asks for them. A failed batch is
// tried again after the longer of the retry interval and the stop interval; after the last try it is
// dropped only when the remove switch is on.
package com.bytedance.framwork.core.sdklog;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

public abstract class LogHandler {

    public interface BaseConfig {
        List<String> getChannels();

        String getLogType();

        int getMaxRetryCount();

        String getRedirectUrl();

        long getRetryInterval();
    }

    public interface IResponseConfig {
        boolean getMoreChannelSwitch();

        boolean getRemoveSwitch();

        int getStatusCode();

        long getStopInterval();

        long getStopMoreChannelInterval();
    }

    private static final String TAG = "LogHandler";
    private static final int MAX_QUEUED = 1000;
    private static final int BATCH = 50;

    private final BaseConfig baseConfig;
    private final IResponseConfig responseConfig;
    private final Deque<String> queue = new ArrayDeque<>();
    private final Handler worker;
    private final Runnable flush = this::flush;
    private volatile String lastSuccessChannel;
    private int failedTries;
    private long moreChannelSince = -1;

    protected LogHandler(Context context, BaseConfig baseConfig, IResponseConfig responseConfig) {
        this.baseConfig = baseConfig;
        this.responseConfig = responseConfig;
        HandlerThread thread = new HandlerThread("sdk-monitor-" + baseConfig.getLogType());
        thread.start();
        worker = new Handler(thread.getLooper());
    }

    /** Sends body (gzip'd) to url; true when the server took it. */
    protected abstract boolean send(String url, byte[] compress);

    /** Queues one log for sending; false when data is empty or the queue is full. */
    public boolean enqueue(String data) {
        if (data == null || data.isEmpty()) {
            return false;
        }
        synchronized (queue) {
            if (queue.size() >= MAX_QUEUED) {
                return false;
            }
            queue.add(data);
        }
        worker.removeCallbacks(flush);
        worker.post(flush);
        return true;
    }

    public void setLastSuccessChannel(String channel) {
        lastSuccessChannel = channel;
    }

    private void flush() {
        List<String> batch = new ArrayList<>();
        synchronized (queue) {
            for (String log : queue) {
                if (batch.size() == BATCH) {
                    break;
                }
                batch.add(log);
            }
        }
        if (batch.isEmpty()) {
            return;
        }
        byte[] body;
        try {
            body = gzip(batch);
        } catch (IOException | JSONException e) {
            Log.w(TAG, "batch of " + baseConfig.getLogType() + " not packed, dropped", e);
            removeFirst(batch.size());
            return;
        }
        for (String url : channels()) {
            if (send(url, body)) {
                lastSuccessChannel = url;
                failedTries = 0;
                removeFirst(batch.size());
                worker.post(flush);
                return;
            }
        }
        failedTries++;
        if (failedTries > baseConfig.getMaxRetryCount()) {
            failedTries = 0;
            if (responseConfig.getRemoveSwitch()) {
                Log.w(TAG, "batch of " + baseConfig.getLogType() + " dropped after its last try");
                removeFirst(batch.size());
            }
        }
        worker.postDelayed(flush, Math.max(baseConfig.getRetryInterval(), responseConfig.getStopInterval()));
    }

    private List<String> channels() {
        Set<String> urls = new LinkedHashSet<>();
        String redirect = baseConfig.getRedirectUrl();
        if (redirect != null) {
            urls.add(redirect);
        }
        if (lastSuccessChannel != null) {
            urls.add(lastSuccessChannel);
        }
        List<String> channels = baseConfig.getChannels();
        if (channels != null) {
            urls.addAll(channels);
        }
        List<String> ordered = new ArrayList<>(urls);
        long now = SystemClock.elapsedRealtime();
        if (responseConfig.getMoreChannelSwitch()) {
            if (moreChannelSince < 0) {
                moreChannelSince = now;
            }
            if (now - moreChannelSince < responseConfig.getStopMoreChannelInterval()) {
                return ordered;
            }
        } else {
            moreChannelSince = -1;
        }
        return ordered.isEmpty() ? ordered : ordered.subList(0, 1);
    }

    private void removeFirst(int count) {
        synchronized (queue) {
            for (int i = 0; i < count && !queue.isEmpty(); i++) {
                queue.removeFirst();
            }
        }
    }

    private byte[] gzip(List<String> batch) throws IOException, JSONException {
        JSONArray data = new JSONArray();
        for (String log : batch) {
            Object item = log;
            try {
                item = new JSONObject(log);
            } catch (JSONException e) {
                // Not a JSON object: sent as text.
            }
            data.put(item);
        }
        JSONObject json = new JSONObject().put("log_type", baseConfig.getLogType()).put("data", data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(out)) {
            gzip.write(json.toString().getBytes(StandardCharsets.UTF_8));
        }
        return out.toByteArray();
    }
}
