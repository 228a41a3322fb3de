// Stand-in for the maker's legacy network utilities (com.ss.android.common.util, not served by any
// registry): network state, and blocking GET/POST helpers that go through the Retrofit stand-in
// (com.bytedance.retrofit2 over OkHttp; the "byteauto.server" property applies to them too).
package com.ss.android.common.util;

import android.content.Context;
import android.util.Pair;
import android.webkit.CookieManager;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.frameworks.baselib.network.http.util.UrlUtils;
import com.bytedance.retrofit2.Call;
import com.bytedance.retrofit2.SsResponse;
import com.bytedance.retrofit2.http.AddCommonParam;
import com.bytedance.retrofit2.http.Body;
import com.bytedance.retrofit2.http.FieldMap;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.HeaderList;
import com.bytedance.retrofit2.http.Multipart;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.PartMap;
import com.bytedance.retrofit2.http.Url;
import com.bytedance.retrofit2.mime.TypedByteArray;
import com.bytedance.retrofit2.mime.TypedFile;
import com.bytedance.retrofit2.mime.TypedOutput;
import com.bytedance.ttnet.ITTNetDepend;
import com.bytedance.ttnet.TTNetInit;
import com.bytedance.ttnet.utils.RetrofitUtils;
import com.ss.android.common.http.IRequestHolder;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicHeader;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public final class NetworkUtils {
    private static volatile NetworkParams.ApiProcessHook<?> sApiProcessHook;
    private static volatile MonitorProcessHook sMonitorProcessHook;

    private NetworkUtils() {
    }

    public enum NetworkType {
        NONE,
        MOBILE,
        MOBILE_2G,
        MOBILE_3G,
        MOBILE_4G,
        WIFI
    }

    /** Request body compression. */
    public enum CompressType {
        NONE,
        GZIP
    }

    /** What one request did, as passed to the MonitorProcessHook. */
    public static class HttpRequestInfo {
        /** The server address, when known (null otherwise). */
        public String remoteIp;
    }

    /** Hears the result of every request made through this class. */
    public interface MonitorProcessHook {
        boolean isMonitorEnable();

        /** duration in ms; traceCode is null (no trace code in this stack). */
        void monitorApiOk(long startTime, long duration, String url, String traceCode, HttpRequestInfo info);

        void monitorApiError(long startTime, long duration, String url, String traceCode, HttpRequestInfo info,
                             Throwable e);
    }

    /**
     * The hook that adds the common parameters to the requests of this class. Without one, the
     * hook that TTNetInit installed (NetworkParams) is used.
     */
    public static void setApiProcessHook(NetworkParams.ApiProcessHook<?> hook) {
        sApiProcessHook = hook;
    }

    public static void setMonitorProcessHook(MonitorProcessHook hook) {
        sMonitorProcessHook = hook;
    }

    // ---- network state ----

    public static boolean isNetworkAvailable(Context context) {
        return com.bytedance.common.utility.NetworkUtils.isNetworkAvailable(context);
    }

    public static NetworkType getNetworkType(Context context) {
        switch (com.bytedance.common.utility.NetworkUtils.getNetworkType(context)) {
            case WIFI:
                return NetworkType.WIFI;
            case MOBILE_2G:
                return NetworkType.MOBILE_2G;
            case MOBILE_3G:
                return NetworkType.MOBILE_3G;
            case MOBILE_4G:
                return NetworkType.MOBILE_4G;
            case MOBILE:
                return NetworkType.MOBILE;
            default:
                return NetworkType.NONE;
        }
    }

    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NetworkType.WIFI;
    }

    public static boolean isMobile(Context context) {
        NetworkType type = getNetworkType(context);
        return type != NetworkType.NONE && type != NetworkType.WIFI;
    }

    /** "wifi", "2g", "3g", "4g", "mobile", or "" without a network. */
    public static String getNetworkAccessType(Context context) {
        return getNetworkAccessType(getNetworkType(context));
    }

    public static String getNetworkAccessType(NetworkType type) {
        if (type == null) {
            return "";
        }
        switch (type) {
            case WIFI:
                return "wifi";
            case MOBILE_2G:
                return "2g";
            case MOBILE_3G:
                return "3g";
            case MOBILE_4G:
                return "4g";
            case MOBILE:
                return "mobile";
            default:
                return "";
        }
    }

    // ---- cookies shared with the WebView ----

    /** The WebView cookies for url, one "name=value" per entry (empty when there are none). */
    public static List<String> getShareCookie(CookieManager cookieManager, String url) {
        List<String> result = new ArrayList<>();
        if (cookieManager == null || url == null || url.isEmpty()) {
            return result;
        }
        String cookies = cookieManager.getCookie(url);
        if (cookies != null) {
            for (String cookie : cookies.split(";")) {
                String trimmed = cookie.trim();
                if (!trimmed.isEmpty()) {
                    result.add(trimmed);
                }
            }
        }
        return result;
    }

    /** The app's main cookie domain (ITTNetDepend.getShareCookieMainDomain), or null. */
    public static String getShareCookieHost() {
        ITTNetDepend depend = TTNetInit.getTTNetDepend();
        return depend != null ? depend.getShareCookieMainDomain() : null;
    }

    /** A new mutable list holding host (empty for an empty host). */
    public static List<String> getShareCookieHostList(String host) {
        List<String> hosts = new ArrayList<>();
        if (host != null && !host.isEmpty()) {
            hosts.add(host);
        }
        return hosts;
    }

    // ---- requests ----
    // The first int of every request method (a size limit in the callers' terms) is accepted and
    // not enforced: the callers parse whole bodies.

    public static String executeGet(int maxLength, String url) throws IOException {
        return executeGet(maxLength, url, true, true, null, null, true);
    }

    public static String executeGet(int maxLength, String url, boolean addCommonParams) throws IOException {
        return executeGet(maxLength, url, true, addCommonParams, null, null, true);
    }

    public static String executeGet(int maxLength, String url, boolean enableGzip, boolean addCommonParams)
            throws IOException {
        return executeGet(maxLength, url, enableGzip, addCommonParams, null, null, true);
    }

    /**
     * GET returning the body as text. reqHeaders are sent; when respHeaders is non-null every
     * response header is added to it. Responses are always un-gzipped; connections are pooled.
     */
    public static String executeGet(int maxLength, String url, boolean enableGzip, boolean addCommonParams,
                                    List<Header> reqHeaders, HeaderGroup respHeaders, boolean closeConn)
            throws IOException {
        List<com.bytedance.retrofit2.client.Header> headers = new ArrayList<>();
        if (reqHeaders != null) {
            for (Header header : reqHeaders) {
                if (header != null) {
                    headers.add(new com.bytedance.retrofit2.client.Header(header.getName(), header.getValue()));
                }
            }
        }
        boolean[] engineParams = new boolean[1];
        String fullUrl = withCommonParams(url, addCommonParams, engineParams);
        Service service = service(fullUrl);
        SsResponse<String> response = run(fullUrl, service.get(engineParams[0], fullUrl, headers), null);
        if (respHeaders != null) {
            for (com.bytedance.retrofit2.client.Header header : response.headers()) {
                respHeaders.addHeader(new BasicHeader(header.getName(), header.getValue()));
            }
        }
        return response.body();
    }

    public static String executePost(int maxLength, String url, List<BasicNameValuePair> params)
            throws IOException {
        return executePost(maxLength, url, params, null);
    }

    /** Form POST; holders[0], when given, receives a handle that aborts the request. */
    public static String executePost(int maxLength, String url, List<BasicNameValuePair> params,
                                     IRequestHolder[] holders) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        if (params != null) {
            for (BasicNameValuePair pair : params) {
                if (pair != null && pair.getValue() != null) {
                    fields.put(pair.getName(), pair.getValue());
                }
            }
        }
        boolean[] engineParams = new boolean[1];
        String fullUrl = withCommonParams(url, true, engineParams);
        return run(fullUrl, service(fullUrl).postForm(engineParams[0], fullUrl, fields), holders).body();
    }

    /** Raw POST; the timeout argument is accepted (the client's 15 s timeouts apply). */
    public static String executePost(int maxLength, int timeout, String url, byte[] data, CompressType compress,
                                     String contentType) throws IOException {
        return executePost(maxLength, url, data, compress, contentType);
    }

    /** Raw POST of data with contentType, gzip-compressed (Content-Encoding: gzip) for GZIP. */
    public static String executePost(int maxLength, String url, byte[] data, CompressType compress,
                                     String contentType) throws IOException {
        byte[] body = data != null ? data : new byte[0];
        List<com.bytedance.retrofit2.client.Header> headers = new ArrayList<>();
        if (compress == CompressType.GZIP) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (GZIPOutputStream zip = new GZIPOutputStream(out)) {
                zip.write(body);
            }
            body = out.toByteArray();
            headers.add(new com.bytedance.retrofit2.client.Header("Content-Encoding", "gzip"));
        }
        boolean[] engineParams = new boolean[1];
        String fullUrl = withCommonParams(url, true, engineParams);
        return run(fullUrl, service(fullUrl).postBody(engineParams[0], fullUrl,
                new TypedByteArray(contentType, body), headers), null).body();
    }

    /** Multipart POST of one file under fieldName. */
    public static String postFile(int maxLength, String url, String fieldName, String filePath) throws IOException {
        if (filePath == null) {
            throw new IOException("no file to post");
        }
        Map<String, TypedOutput> parts = new LinkedHashMap<>();
        parts.put(fieldName != null ? fieldName : "file", new TypedFile(null, new File(filePath)));
        boolean[] engineParams = new boolean[1];
        String fullUrl = withCommonParams(url, true, engineParams);
        return run(fullUrl, service(fullUrl).postMultipart(engineParams[0], fullUrl, parts), null).body();
    }

    /**
     * Adds the common parameters with this class's hook when one is set (and tells the Retrofit
     * stand-in not to add them again); otherwise leaves them to the stand-in's own hook.
     */
    private static String withCommonParams(String url, boolean add, boolean[] engineAdds) {
        NetworkParams.ApiProcessHook<?> hook = sApiProcessHook;
        if (add && hook != null) {
            String result = hook.addCommonParams(url, true);
            engineAdds[0] = false;
            return result != null && !result.isEmpty() ? result : url;
        }
        engineAdds[0] = add;
        return url;
    }

    private static Service service(String url) throws IOException {
        Pair<String, String> split = UrlUtils.parseUrl(url, null);
        Service service = split == null ? null : RetrofitUtils.createSsService(split.first, Service.class);
        if (service == null) {
            throw new IOException("Not an http(s) URL: " + url);
        }
        return service;
    }

    private static SsResponse<String> run(String url, final Call<String> call, IRequestHolder[] holders)
            throws IOException {
        if (holders != null && holders.length > 0) {
            holders[0] = call::cancel;
        }
        MonitorProcessHook monitor = sMonitorProcessHook;
        boolean monitored = monitor != null && monitor.isMonitorEnable();
        long start = System.currentTimeMillis();
        try {
            SsResponse<String> response = call.execute();
            if (monitored) {
                monitor.monitorApiOk(start, System.currentTimeMillis() - start, url, null, new HttpRequestInfo());
            }
            return response;
        } catch (Throwable t) {
            if (monitored) {
                monitor.monitorApiError(start, System.currentTimeMillis() - start, url, null, new HttpRequestInfo(), t);
            }
            if (t instanceof IOException) {
                throw (IOException) t;
            }
            if (t instanceof RuntimeException) {
                throw (RuntimeException) t;
            }
            if (t instanceof Error) {
                throw (Error) t;
            }
            throw new IOException(t);
        }
    }

    /** The requests of this class, as a service of the Retrofit stand-in (absolute @Url). */
    private interface Service {
        @GET
        Call<String> get(@AddCommonParam boolean addCommonParams, @Url String url,
                         @HeaderList List<com.bytedance.retrofit2.client.Header> headers);

        @FormUrlEncoded
        @POST
        Call<String> postForm(@AddCommonParam boolean addCommonParams, @Url String url,
                              @FieldMap Map<String, String> fields);

        @POST
        Call<String> postBody(@AddCommonParam boolean addCommonParams, @Url String url, @Body TypedOutput body,
                              @HeaderList List<com.bytedance.retrofit2.client.Header> headers);

        @Multipart
        @POST
        Call<String> postMultipart(@AddCommonParam boolean addCommonParams, @Url String url,
                                   @PartMap Map<String, TypedOutput> parts);
    }
}
