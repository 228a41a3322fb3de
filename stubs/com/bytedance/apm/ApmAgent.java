// Stand-in for the maker's APM SDK (not served by any registry): monitor calls are recorded in
// memory (the latest MAX_RECORDS), logged and shown to the app's IApmLogListener; nothing leaves
// the machine, except log reports: activeUploadAlog packs the log files of a time range into a zip
// next to the log folder and, when the "byteauto.server" property names the local replacement
// server, sends the zip there (POST /monitor/alog/upload).
package com.bytedance.apm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.core.IDynamicParams;
import com.bytedance.apm.listener.IApmLogListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class ApmAgent {

    private static final String TAG = "ApmAgent";
    private static final int MAX_RECORDS = 300;
    private static final Deque<JSONObject> RECORDS = new ArrayDeque<>();

    /** Writes pending log lines to disk before the files are packed. */
    public interface FlushAlogCallback {
        void flushAlogDataToFile();
    }

    public interface UploadAlogCallback {
        void onResult(boolean success, JSONObject info);
    }

    private ApmAgent() {
    }

    public static void monitorEvent(String serviceName, JSONObject category, JSONObject metric, JSONObject extra) {
        JSONObject data = new JSONObject();
        put(data, "service", serviceName);
        put(data, "category", category);
        put(data, "metric", metric);
        put(data, "extra", extra);
        record("service_monitor", data);
    }

    public static void monitorCommonLog(String logType, JSONObject log) {
        JSONObject data = new JSONObject();
        if (log != null) {
            try {
                data = new JSONObject(log.toString());
            } catch (JSONException e) {
                Log.w(TAG, "log of " + logType + " not copied", e);
            }
        }
        record(logType, data);
    }

    public static void monitorApiError(long duration, long sendTime, String url, String ip, String traceCode,
                                       int status, JSONObject extra) {
        record("api_error", request(duration, sendTime, url, ip, traceCode, status, extra));
    }

    public static void monitorSLA(long duration, long sendTime, String url, String ip, String traceCode,
                                  int status, JSONObject extra) {
        record("api_all", request(duration, sendTime, url, ip, traceCode, status, extra));
    }

    /** Every log type is on once Apm has started (there is no server config). */
    public static boolean getLogTypeSwitch(String logType) {
        return Apm.getInstance().isStarted();
    }

    public static void activeUploadAlog(String logDir, long startTime, long endTime, String aid,
                                        FlushAlogCallback flushCallback) {
        activeUploadAlog(logDir, startTime, endTime, aid, flushCallback, null);
    }

    /**
     * On a worker thread: flushes, packs the files of logDir written since startTime (seconds)
     * into logDir/../alog_upload/, records the upload and reports on the main thread.
     */
    public static void activeUploadAlog(final String logDir, final long startTime, final long endTime,
                                        final String aid, final FlushAlogCallback flushCallback,
                                        final UploadAlogCallback resultCallback) {
        Thread worker = new Thread(() -> {
            if (flushCallback != null) {
                flushCallback.flushAlogDataToFile();
            }
            JSONObject info = new JSONObject();
            boolean success = false;
            try {
                List<File> files = new ArrayList<>();
                File[] all = new File(logDir).listFiles(File::isFile);
                if (all != null) {
                    for (File f : all) {
                        if (f.lastModified() >= startTime * 1000L) {
                            files.add(f);
                        }
                    }
                }
                put(info, "aid", aid);
                put(info, "start_time", startTime);
                put(info, "end_time", endTime);
                JSONArray names = new JSONArray();
                for (File f : files) {
                    names.put(f.getName());
                }
                put(info, "files", names);
                if (files.isEmpty()) {
                    put(info, "error", "no log file since " + startTime);
                } else {
                    File pack = pack(new File(logDir), files, aid, startTime, endTime);
                    put(info, "package", pack.getAbsolutePath());
                    put(info, "bytes", pack.length());
                    success = send(pack, aid, info);
                }
            } catch (IOException e) {
                put(info, "error", String.valueOf(e));
            }
            record("alog_upload", info);
            if (resultCallback != null) {
                final boolean ok = success;
                new Handler(Looper.getMainLooper()).post(() -> resultCallback.onResult(ok, info));
            }
        }, "apm-alog-upload");
        worker.start();
    }

    /** Sends the pack to the replacement server when one is set; without one the pack stays local. */
    private static boolean send(File pack, String aid, JSONObject info) throws IOException {
        String server = System.getProperty("byteauto.server");
        if (server == null || server.isEmpty()) {
            return true;
        }
        okhttp3.HttpUrl url = okhttp3.HttpUrl.get(server + "/monitor/alog/upload").newBuilder()
                .addQueryParameter("aid", aid).build();
        okhttp3.Request request = new okhttp3.Request.Builder().url(url)
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.get("application/zip"), pack)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            put(info, "server_status", response.code());
            String answer = response.body() != null ? response.body().string() : "";
            put(info, "server_answer", answer);
            try {
                return response.isSuccessful() && new JSONObject(answer).optInt("errno", -1) == 0;
            } catch (JSONException e) {
                return false;
            }
        }
    }

    private static File pack(File logDir, List<File> files, String aid, long start, long end) throws IOException {
        File outDir = new File(logDir.getParentFile(), "alog_upload");
        if (!outDir.isDirectory() && !outDir.mkdirs()) {
            throw new IOException("cannot create " + outDir);
        }
        File out = new File(outDir, "alog_" + String.valueOf(aid).replaceAll("[^A-Za-z0-9._-]", "_")
                + "_" + start + "_" + end + ".zip");
        byte[] buf = new byte[8192];
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(out))) {
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                try (InputStream in = new FileInputStream(f)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        zip.write(buf, 0, n);
                    }
                }
                zip.closeEntry();
            }
        }
        return out;
    }

    private static JSONObject request(long duration, long sendTime, String url, String ip, String traceCode,
                                      int status, JSONObject extra) {
        JSONObject data = new JSONObject();
        put(data, "duration", duration);
        put(data, "timestamp", sendTime);
        put(data, "uri", url);
        put(data, "ip", ip);
        put(data, "trace_code", traceCode);
        put(data, "status", status);
        put(data, "extra", extra);
        return data;
    }

    private static void record(String logType, JSONObject data) {
        ApmStartConfig config = Apm.getInstance().getStartConfig();
        put(data, "log_type", logType);
        put(data, "local_time_ms", System.currentTimeMillis());
        if (config != null) {
            IDynamicParams params = config.getDynamicParams();
            if (params != null) {
                put(data, "session_id", params.getSessionId());
                put(data, "uid", params.getUid());
                Map<String, String> common = params.getCommonParams();
                if (common != null) {
                    put(data, "common", new JSONObject(common));
                }
            }
        }
        synchronized (RECORDS) {
            if (RECORDS.size() == MAX_RECORDS) {
                RECORDS.removeFirst();
            }
            RECORDS.addLast(data);
        }
        String text = data.toString();
        Log.d(TAG, text);
        if (config != null) {
            IApmLogListener listener = config.getApmLogListener();
            if (listener != null) {
                listener.onLog(logType, text, data);
            }
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            Log.w(TAG, "value of " + key + " dropped", e);
        }
    }
}
