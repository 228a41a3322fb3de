// Stand-in for the maker's passport SDK (not served by any registry): the "common request" proxy
// (BDAccountDelegate.getCommonRequestProxy()). Passport paths are answered by LocalPassport; any
// other URL is sent with OkHttp, to the "byteauto.server" host when that is set, as every request of
// the network stand-in (HttpEngine.rewrite).
package com.bytedance.sdk.account.impl;

import android.net.Uri;
import android.util.Log;

import com.bytedance.retrofit2.HttpEngine;
import com.bytedance.sdk.account.api.call.AbsApiCall;
import com.bytedance.sdk.account.api.pool.IApiController;
import com.bytedance.sdk.account.api.response.CommonRequestResponse;
import com.ss.android.TTAccountConfig;
import com.ss.android.account.TTAccountInit;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The "Path" forms take a path (with or without a query) on the passport host from
 * TTAccountConfig.host(); the "Url" forms take a whole URL. params go into the query (GET) or the
 * form body (POST). The response reaches the call's onResponse on the main thread, unless the call
 * was cancelled first.
 */
public final class CommonRequestProxy {

    private static final String TAG = LocalPassport.TAG;
    private static final int ERROR_NETWORK = -1;

    private static final OkHttpClient HTTP = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    CommonRequestProxy() {
    }

    public void doCommonGetRequestWithPath(String path, Map<String, String> params,
            AbsApiCall<CommonRequestResponse> call) {
        request(false, passportUrl(path), params, call);
    }

    public void doCommonPostRequestPath(String path, Map<String, String> params,
            AbsApiCall<CommonRequestResponse> call) {
        request(true, passportUrl(path), params, call);
    }

    public void doCommonGetRequestWithUrl(String url, Map<String, String> params,
            AbsApiCall<CommonRequestResponse> call) {
        request(false, url, params, call);
    }

    public void doCommonPostRequestUrl(String url, Map<String, String> params,
            AbsApiCall<CommonRequestResponse> call) {
        request(true, url, params, call);
    }

    private static String passportUrl(String path) {
        TTAccountConfig config = TTAccountInit.getConfig();
        String host = config != null ? config.host() : null;
        if (host == null || host.isEmpty()) {
            host = "localhost";
        }
        return "https://" + host + (path.startsWith("/") ? path : "/" + path);
    }

    private void request(boolean post, String url, Map<String, String> params,
            AbsApiCall<CommonRequestResponse> call) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath() == null ? "" : uri.getPath();
        Map<String, String> all = new LinkedHashMap<>();
        for (String name : uri.getQueryParameterNames()) {
            all.put(name, uri.getQueryParameter(name));
        }
        if (params != null) {
            all.putAll(params);
        }

        LocalPassport.Reply reply = LocalPassport.get().handle(path, all);
        if (reply != null) {
            Log.d(TAG, (post ? "POST " : "GET ") + path + " -> " + (reply.ok() ? "success" : "error " + reply.error));
            CommonRequestResponse response = new CommonRequestResponse(reply.ok(), reply.error);
            response.data = reply.data;
            response.result = reply.body().toString();
            if (!reply.ok()) {
                response.errorMsg = reply.description;
            }
            deliver(call, response);
            return;
        }
        send(post, url, params, call);
    }

    /** Sends a request that is not the passport's with OkHttp, where the network stand-in sends it. */
    private void send(boolean post, String url, Map<String, String> params, AbsApiCall<CommonRequestResponse> call) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(call, failure(ERROR_NETWORK, "bad url: " + url));
            return;
        }
        httpUrl = HttpEngine.rewrite(httpUrl);
        Request.Builder builder = new Request.Builder();
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    form.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
            }
            builder.url(httpUrl).post(form.build());
        } else {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (httpUrl.queryParameter(entry.getKey()) == null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
            }
            builder.url(urlBuilder.build()).get();
        }
        Call httpCall = HTTP.newCall(builder.build());
        if (call != null) {
            IApiController controller = httpCall::cancel;
            call.attachController(controller);
        }
        httpCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                Log.w(TAG, "request failed: " + url, e);
                deliver(call, failure(ERROR_NETWORK, String.valueOf(e.getMessage())));
            }

            @Override
            public void onResponse(Call c, Response httpResponse) throws IOException {
                String body;
                try (ResponseBody responseBody = httpResponse.body()) {
                    body = responseBody == null ? "" : responseBody.string();
                }
                deliver(call, parse(httpResponse.code(), body));
            }
        });
    }

    /**
     * success follows the HTTP status, unless the body is passport JSON whose message is "error";
     * error is 0 on success, else the body's error_code or the HTTP status.
     */
    private static CommonRequestResponse parse(int httpCode, String body) {
        boolean success = httpCode >= 200 && httpCode < 300;
        int error = success ? 0 : httpCode;
        JSONObject data = null;
        String description = null;
        try {
            JSONObject json = new JSONObject(body);
            data = json.optJSONObject("data");
            if ("error".equals(json.optString("message"))) {
                success = false;
                error = data != null ? data.optInt("error_code", httpCode) : httpCode;
                description = data != null ? data.optString("description", null) : null;
            }
        } catch (JSONException notJson) {
            // Not JSON: the body is still handed over as result.
        }
        CommonRequestResponse response = new CommonRequestResponse(success, error);
        response.result = body;
        response.data = data;
        if (!success) {
            response.errorMsg = description != null ? description : "HTTP " + httpCode;
        }
        return response;
    }

    private static CommonRequestResponse failure(int error, String message) {
        CommonRequestResponse response = new CommonRequestResponse(false, error);
        response.errorMsg = message;
        response.result = "";
        return response;
    }

    private static void deliver(AbsApiCall<CommonRequestResponse> call, CommonRequestResponse response) {
        if (call != null) {
            PassportThreads.main(() -> call.dispatchOnResponse(response));
        }
    }
}
