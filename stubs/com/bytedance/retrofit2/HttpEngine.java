// Part of the stand-in for the maker's Retrofit fork: the HTTP kernel. The maker's network stack
// (TTNet over Cronet) is not rebuilt; requests go through one shared OkHttp client.
// When the system property "byteauto.server" is set (e.g. "http://127.0.0.1:18080"), every
// request's scheme, host and port are replaced by it (also for the requests of others that share the
// client, see HttpEngineGlideModule); path and query stay. Package-private, but for rewrite, which the
// passport stand-in's requests follow too.
package com.bytedance.retrofit2;

import com.bytedance.frameworks.baselib.network.connectionclass.ConnectionClassManager;
import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Request;
import com.bytedance.retrofit2.client.Response;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedInput;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.http.HttpRequestInfo;
import com.bytedance.ttnet.http.RequestContext;
import com.bytedance.ttnet.utils.RequestTicketUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpMethod;
import okio.BufferedSink;

public final class HttpEngine {
    static final String SERVER_PROPERTY = "byteauto.server";
    private static final long DEFAULT_TIMEOUT_MS = 15_000;

    private static volatile OkHttpClient sClient;

    private HttpEngine() {
    }

    static OkHttpClient client() {
        OkHttpClient client = sClient;
        if (client == null) {
            synchronized (HttpEngine.class) {
                client = sClient;
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .connectTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .readTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .writeTimeout(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS)
                            .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                                    .url(rewrite(chain.request().url())).build()))
                            .addNetworkInterceptor(HttpEngine::cookieStep)
                            .eventListenerFactory(call -> new TimingListener(call.request().tag(HttpRequestInfo.class)))
                            .build();
                    sClient = client;
                }
            }
        }
        return client;
    }

    /** Replaces scheme, host and port by the "byteauto.server" property when it is set. */
    public static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.parse(server.trim());
        if (target == null) {
            throw new IllegalStateException(SERVER_PROPERTY + " is not an http(s) URL: " + server);
        }
        return url.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build();
    }

    /**
     * The final URL as the caller knows it: when "byteauto.server" redirected the request, its
     * origin is put back to the one the code asked for.
     */
    private static HttpUrl restoreOrigin(HttpUrl finalUrl, HttpUrl requested) {
        HttpUrl rewritten = rewrite(requested);
        if (rewritten == requested || !finalUrl.scheme().equals(rewritten.scheme())
                || !finalUrl.host().equals(rewritten.host()) || finalUrl.port() != rewritten.port()) {
            return finalUrl;
        }
        return finalUrl.newBuilder().scheme(requested.scheme()).host(requested.host()).port(requested.port()).build();
    }

    static Response execute(Request request, SsHttpCall<?> owner, HttpRequestInfo info) throws IOException {
        HttpUrl url = HttpUrl.parse(request.getUrl());
        if (url == null) {
            throw new IOException("Not an http(s) URL: " + request.getUrl());
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(rewrite(url));
        String contentType = null;
        for (Header header : request.getHeaders()) {
            String name = header.getName();
            String value = header.getValue();
            if (name == null || name.trim().isEmpty() || value == null) {
                continue;
            }
            if ("Content-Type".equalsIgnoreCase(name)) {
                contentType = value;
            }
            builder.addHeader(name.trim(), value);
        }
        RequestBody body = null;
        if (request.getBody() != null) {
            body = new TypedOutputBody(request.getBody(), contentType);
        } else if (HttpMethod.requiresRequestBody(request.getMethod())) {
            body = RequestBody.create(null, new byte[0]);
        }
        builder.method(request.getMethod(), body);
        builder.tag(HttpRequestInfo.class, info);

        OkHttpClient client = client();
        Object extra = request.getExtraInfo();
        if (extra instanceof RequestContext) {
            RequestContext context = (RequestContext) extra;
            if (context.timeout_connect > 0 || context.timeout_read > 0 || context.timeout_write > 0) {
                OkHttpClient.Builder timeouts = client.newBuilder();
                if (context.timeout_connect > 0) {
                    timeouts.connectTimeout(context.timeout_connect, TimeUnit.MILLISECONDS);
                }
                if (context.timeout_read > 0) {
                    timeouts.readTimeout(context.timeout_read, TimeUnit.MILLISECONDS);
                }
                if (context.timeout_write > 0) {
                    timeouts.writeTimeout(context.timeout_write, TimeUnit.MILLISECONDS);
                }
                client = timeouts.build();
            }
        }

        okhttp3.Call call = client.newCall(builder.build());
        owner.setCurrent(call);
        long start = System.currentTimeMillis();
        info.requestStart = start;
        okhttp3.Response response = call.execute();
        info.responseBack = System.currentTimeMillis();

        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        TypedInput typedBody = null;
        if (responseBody != null) {
            MediaType mediaType = responseBody.contentType();
            String mime = mediaType != null ? mediaType.toString() : response.header("Content-Type");
            if (request.isStreaming()) {
                typedBody = new ResponseTypedInput(mime, responseBody);
            } else {
                byte[] bytes = responseBody.bytes();
                long duration = System.currentTimeMillis() - start;
                ConnectionClassManager.getInstance().addBandwidth(bytes.length, duration);
                typedBody = new TypedByteArray(mime, bytes);
            }
        }
        return new Response(restoreOrigin(response.request().url(), url).toString(), response.code(),
                response.message(), headers, typedBody);
    }

    /** Cookies through java.net.CookieHandler.getDefault() (the app installs its handler there). */
    private static okhttp3.Response cookieStep(okhttp3.Interceptor.Chain chain) throws IOException {
        CookieHandler handler = CookieHandler.getDefault();
        okhttp3.Request request = chain.request();
        if (handler == null) {
            return chain.proceed(request);
        }
        URI uri = request.url().uri();
        if (request.header("Cookie") == null) {
            Map<String, List<String>> cookies = handler.get(uri, request.headers().toMultimap());
            List<String> values = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : cookies.entrySet()) {
                if ("Cookie".equalsIgnoreCase(entry.getKey()) || "Cookie2".equalsIgnoreCase(entry.getKey())) {
                    for (String value : entry.getValue()) {
                        if (value != null && !value.isEmpty()) {
                            values.add(value);
                        }
                    }
                }
            }
            if (!values.isEmpty()) {
                request = request.newBuilder().header("Cookie", String.join("; ", values)).build();
            }
        }
        okhttp3.Response response = chain.proceed(request);
        if (!response.headers("Set-Cookie").isEmpty() || !response.headers("Set-Cookie2").isEmpty()) {
            try {
                handler.put(uri, response.headers().toMultimap());
            } catch (Exception e) {
                RequestTicketUtil.IRequestTicketProcessor processor = RequestTicketUtil.getRequestTicketProcessor();
                if (processor != null) {
                    processor.sendSetCookieEvent(uri.toString(), String.valueOf(e.getMessage()), -1, false, null);
                }
            }
        }
        return response;
    }

    /** A TypedOutput sent as an OkHttp body; a Content-Type header overrides its MIME type. */
    private static final class TypedOutputBody extends RequestBody {
        private final TypedOutput output;
        private final MediaType mediaType;

        TypedOutputBody(TypedOutput output, String contentTypeHeader) {
            this.output = output;
            String type = contentTypeHeader != null ? contentTypeHeader : output.mimeType();
            this.mediaType = type == null || type.isEmpty() ? null : MediaType.parse(type);
        }

        @Override
        public MediaType contentType() {
            return mediaType;
        }

        @Override
        public long contentLength() {
            return output.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            output.writeTo(sink.outputStream());
            sink.flush();
        }
    }

    /** A live response body for @Streaming methods; reading it to the end or closing it frees the connection. */
    private static final class ResponseTypedInput implements TypedInput {
        private final String mimeType;
        private final ResponseBody body;

        ResponseTypedInput(String mimeType, ResponseBody body) {
            this.mimeType = mimeType;
            this.body = body;
        }

        @Override
        public String mimeType() {
            return mimeType;
        }

        @Override
        public long length() {
            return body.contentLength();
        }

        @Override
        public InputStream in() {
            return body.byteStream();
        }
    }

    /** Fills the HttpRequestInfo timings from OkHttp's call events. */
    private static final class TimingListener extends EventListener {
        private final HttpRequestInfo info;
        private long dnsStart;
        private long connectStart;
        private long secureStart;
        private long sendStart;
        private long sendEnd;
        private long responseStart;
        private boolean connected;

        TimingListener(HttpRequestInfo info) {
            this.info = info != null ? info : new HttpRequestInfo();
            // 0: this client, which reports the detailed timings below.
            this.info.httpClientType = 0;
            this.info.isSocketReused = true;
        }

        @Override
        public void dnsStart(okhttp3.Call call, String domainName) {
            dnsStart = System.currentTimeMillis();
        }

        @Override
        public void dnsEnd(okhttp3.Call call, String domainName, List<java.net.InetAddress> addresses) {
            info.dnsTime = System.currentTimeMillis() - dnsStart;
        }

        @Override
        public void connectStart(okhttp3.Call call, InetSocketAddress address, Proxy proxy) {
            connectStart = System.currentTimeMillis();
            connected = true;
            info.isSocketReused = false;
        }

        @Override
        public void secureConnectStart(okhttp3.Call call) {
            secureStart = System.currentTimeMillis();
        }

        @Override
        public void secureConnectEnd(okhttp3.Call call, Handshake handshake) {
            info.sslTime = System.currentTimeMillis() - secureStart;
        }

        @Override
        public void connectEnd(okhttp3.Call call, InetSocketAddress address, Proxy proxy, Protocol protocol) {
            if (connected) {
                info.connectTime = System.currentTimeMillis() - connectStart;
            }
        }

        @Override
        public void connectionAcquired(okhttp3.Call call, Connection connection) {
            InetSocketAddress address = connection.route().socketAddress();
            if (address != null && address.getAddress() != null) {
                info.remoteIp = address.getAddress().getHostAddress();
            }
        }

        @Override
        public void requestHeadersStart(okhttp3.Call call) {
            sendStart = System.currentTimeMillis();
        }

        @Override
        public void requestHeadersEnd(okhttp3.Call call, okhttp3.Request request) {
            sendEnd = System.currentTimeMillis();
            info.sendTime = sendEnd - sendStart;
        }

        @Override
        public void requestBodyEnd(okhttp3.Call call, long byteCount) {
            sendEnd = System.currentTimeMillis();
            info.sendTime = sendEnd - sendStart;
            info.sentByteCount = byteCount;
        }

        @Override
        public void responseHeadersStart(okhttp3.Call call) {
            responseStart = System.currentTimeMillis();
            info.ttfbMs = responseStart - sendEnd;
        }

        @Override
        public void responseBodyEnd(okhttp3.Call call, long byteCount) {
            info.receiveTime = System.currentTimeMillis() - responseStart;
            info.receivedByteCount = byteCount;
        }
    }
}
