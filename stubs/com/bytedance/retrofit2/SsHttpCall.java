// Part of the stand-in for the maker's Retrofit fork: the Call behind every service method.
// It runs the interceptors (RetrofitUtils.addInterceptor and the Retrofit's own), then HttpEngine
// (OkHttp), converts the body, and reports each request to the hooks that TTNetInit installed
// (NetworkParams.ApiProcessHook / MonitorProcessHook). Package-private.
package com.bytedance.retrofit2;

import android.util.Log;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.exception.HttpResponseException;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.intercept.Interceptor;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.utils.RequestTicketUtil;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.HttpUrl;

final class SsHttpCall<T> implements Call<T> {
    private static final String TAG = "SsHttpCall";
    private static final AtomicBoolean TRY_INIT_DONE = new AtomicBoolean();
    private static final ExecutorService ENQUEUE_EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "SsHttpCall-enqueue");
        thread.setDaemon(true);
        return thread;
    });

    private final ServiceMethod serviceMethod;
    private final Object[] args;
    private volatile boolean canceled;
    private volatile okhttp3.Call current;
    private Request request;

    SsHttpCall(ServiceMethod serviceMethod, Object[] args) {
        this.serviceMethod = serviceMethod;
        this.args = args;
    }

    @Override
    public SsResponse<T> execute() {
        try {
            return executeChecked();
        } catch (Exception e) {
            throw SsHttpCall.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private SsResponse<T> executeChecked() throws Exception {
        if (canceled) {
            throw new IOException("Canceled");
        }
        Request req = buildRequest();
        tryInitOnce();

        HttpRequestInfo info = new HttpRequestInfo();
        info.appLevelRequestStart = System.currentTimeMillis();
        info.reqContext = req.getExtraInfo();
        info.downloadFile = req.isStreaming();
        RequestTicketUtil.IRequestTicketProcessor ticketProcessor = RequestTicketUtil.getRequestTicketProcessor();
        if (ticketProcessor != null) {
            String url = req.getUrl();
            int query = url.indexOf('?');
            ticketProcessor.checkReqTicket(query >= 0 ? url.substring(0, query) : url, req.getMethod(), null, info);
        }

        long start = System.currentTimeMillis();
        String url = req.getUrl();
        try {
            info.beforeAllInterceptors = System.currentTimeMillis();
            SsResponse<?> rawResponse = new RealChain(serviceMethodInterceptors(), 0, req, info).proceed(req);
            Response raw = rawResponse.raw();
            url = raw.getUrl() != null ? raw.getUrl() : url;
            info.requestLog = req.getMethod() + " " + raw.getUrl() + " -> " + raw.getStatus();
            if (raw.getStatus() < 200 || raw.getStatus() >= 300) {
                if (raw.getBody() != null) {
                    ServiceMethod.closeQuietly(raw.getBody());
                }
                String reason = raw.getReason() == null || raw.getReason().isEmpty()
                        ? "HTTP " + raw.getStatus() : raw.getReason();
                throw new HttpResponseException(raw.getStatus(), reason);
            }
            T body = (T) serviceMethod.convertBody(raw.getBody());
            long end = System.currentTimeMillis();
            info.completeReadResponse = end;
            info.requestEnd = end;
            info.totalTime = end - start;
            reportOk(url, start, end, info);
            return new SsResponse<>(raw, body);
        } catch (Exception e) {
            long end = System.currentTimeMillis();
            info.requestEnd = end;
            info.totalTime = end - start;
            reportError(url, start, end, info, e);
            throw e;
        }
    }

    private List<Interceptor> serviceMethodInterceptors() {
        return serviceMethod.retrofit().interceptors();
    }

    @Override
    public void enqueue(final Callback<T> callback) {
        if (callback == null) {
            throw new NullPointerException("callback == null");
        }
        ENQUEUE_EXECUTOR.execute(() -> {
            SsResponse<T> response;
            try {
                response = executeChecked();
            } catch (Throwable t) {
                callback.onFailure(this, t);
                return;
            }
            callback.onResponse(this, response);
        });
    }

    @Override
    public void cancel() {
        canceled = true;
        okhttp3.Call call = current;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public synchronized Request request() {
        try {
            return buildRequest();
        } catch (IOException e) {
            throw SsHttpCall.<RuntimeException>sneakyThrow(e);
        }
    }

    @SuppressWarnings("CloneDoesntCallSuperClone")
    @Override
    public Call<T> clone() {
        return new SsHttpCall<>(serviceMethod, args);
    }

    private synchronized Request buildRequest() throws IOException {
        if (request == null) {
            request = serviceMethod.toRequest(args);
        }
        return request;
    }

    /** Lets HttpEngine cancel the running OkHttp call when this call is canceled. */
    void setCurrent(okhttp3.Call call) {
        current = call;
        if (canceled) {
            call.cancel();
        }
    }

    /** The ApiProcessHook's onTryInit runs once, before the first request of the process. */
    private static void tryInitOnce() {
        NetworkParams.ApiProcessHook<?> hook = NetworkParams.getApiProcessHook();
        if (hook != null && TRY_INIT_DONE.compareAndSet(false, true)) {
            try {
                hook.onTryInit();
            } catch (Throwable t) {
                Log.w(TAG, "onTryInit failed", t);
            }
        }
    }

    private static void reportOk(String url, long start, long end, HttpRequestInfo info) {
        NetworkParams.ApiProcessHook<HttpRequestInfo> apiHook = NetworkParams.getApiProcessHook();
        NetworkParams.MonitorProcessHook<HttpRequestInfo> monitorHook = NetworkParams.getMonitorProcessHook();
        try {
            if (apiHook != null) {
                apiHook.handleApiOk(url, end - start, info);
            }
            if (monitorHook != null) {
                monitorHook.monitorApiOk(start, end, url, hostOf(url), info);
            }
        } catch (Throwable t) {
            Log.w(TAG, "request hook failed", t);
        }
    }

    private static void reportError(String url, long start, long end, HttpRequestInfo info, Throwable error) {
        NetworkParams.ApiProcessHook<HttpRequestInfo> apiHook = NetworkParams.getApiProcessHook();
        NetworkParams.MonitorProcessHook<HttpRequestInfo> monitorHook = NetworkParams.getMonitorProcessHook();
        try {
            if (apiHook != null) {
                apiHook.handleApiError(url, error, end - start, info);
            }
            if (monitorHook != null) {
                monitorHook.monitorApiError(start, end, url, hostOf(url), info, error);
            }
        } catch (Throwable t) {
            Log.w(TAG, "request hook failed", t);
        }
    }

    private static String hostOf(String url) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        return parsed != null ? parsed.host() : null;
    }

    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable t) throws E {
        throw (E) t;
    }

    /** Runs the interceptors in order, then HttpEngine. */
    private final class RealChain implements Interceptor.Chain {
        private final List<Interceptor> interceptors;
        private final int index;
        private final Request request;
        private final HttpRequestInfo info;

        RealChain(List<Interceptor> interceptors, int index, Request request, HttpRequestInfo info) {
            this.interceptors = interceptors;
            this.index = index;
            this.request = request;
            this.info = info;
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public SsResponse<?> proceed(Request request) throws Exception {
            if (request == null) {
                throw new NullPointerException("request == null");
            }
            if (index < interceptors.size()) {
                SsResponse<?> response = interceptors.get(index)
                        .intercept(new RealChain(interceptors, index + 1, request, info));
                if (response == null) {
                    throw new IllegalStateException("interceptor " + interceptors.get(index) + " returned null");
                }
                return response;
            }
            if (canceled) {
                throw new IOException("Canceled");
            }
            info.reqContext = request.getExtraInfo();
            Response raw = HttpEngine.execute(request, SsHttpCall.this, info);
            TypedInput body = raw.getBody();
            return new SsResponse<>(raw, body);
        }
    }
}
