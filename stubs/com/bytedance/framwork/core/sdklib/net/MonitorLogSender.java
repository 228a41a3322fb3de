// Stand-in for the maker's SDK monitor (not served by any registry): the transport of the monitor
// logs, one per SDK (aid): a gzip'd JSON body POSTed over OkHttp, the answer read as JSON.
package com.bytedance.framwork.core.sdklib.net;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class MonitorLogSender {

    public interface ISendLog {
        NetResponse sendLog(String url, byte[] gzipBody);
    }

    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final Map<String, ISendLog> SENDERS = new ConcurrentHashMap<>();

    private MonitorLogSender() {
    }

    public static ISendLog getISendLog(String aid) {
        return SENDERS.computeIfAbsent(String.valueOf(aid), a -> MonitorLogSender::post);
    }

    private static NetResponse post(String url, byte[] gzipBody) {
        Request request = new Request.Builder().url(url).header("Content-Encoding", "gzip")
                .post(RequestBody.create(JSON, gzipBody)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            String body = response.body() != null ? response.body().string() : "";
            JSONObject json = null;
            try {
                json = body.isEmpty() ? null : new JSONObject(body);
            } catch (JSONException e) {
                Log.w("MonitorLogSender", "answer of " + url + " is not JSON");
            }
            return new NetResponse(response.code(), json);
        } catch (IOException | IllegalArgumentException e) {
            Log.w("MonitorLogSender", "upload to " + url + " failed: " + e);
            return new NetResponse(-1, null);
        }
    }
}
