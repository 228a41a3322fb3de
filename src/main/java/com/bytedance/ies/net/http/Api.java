/*
 * Static facade that forwards GET, POST and file-upload requests to NetworkUtils and returns the
 * response body as a string, or passes it to a caller-supplied Parser to build a typed result. The
 * Parser overloads all route the body through processResponse, which yields null when no parser is
 * given. It also holds two static slots, a URL processor and an HTTP client, which are only set
 * and read through their accessors in the code here.
 */
package com.bytedance.ies.net.http;

import com.ss.android.common.http.IHttpClient;
import com.ss.android.common.http.IProcesessUrl;
import com.ss.android.common.http.IRequestHolder;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;

import java.io.IOException;
import java.util.List;

import org.json.JSONObject;

public class Api {

    private static final String CONTENT_TYPE = "application/json; charset=utf-8";
    private static IProcesessUrl sIProcesessUrl;
    private static IHttpClient iHttpClient;

    public static void setIProcesessUrl(IProcesessUrl iProcesessUrl) {
        sIProcesessUrl = iProcesessUrl;
    }

    public static IProcesessUrl getIProcesessUrl() {
        return sIProcesessUrl;
    }

    public static void setHttpClient(IHttpClient httpClient) {
        iHttpClient = httpClient;
    }

    public static IHttpClient getHttpClient() {
        return iHttpClient;
    }

    public static String executeGet(String url) throws IOException {
        // Passes 0 as the timeout, the same as calling executeGet(0, url).
        String ret = NetworkUtils.executeGet(0, url);
        return ret;
    }


    public static String executePost(int timeout, String url, List<BasicNameValuePair> parameters,
            IRequestHolder[] holders) throws IOException {
        return NetworkUtils.executePost(timeout, url, parameters, holders);
    }


    public static String executeGet(int timeout, String url) throws IOException {
        String ret = NetworkUtils.executeGet(timeout, url);
        return ret;
    }

    public static String executePost(int timeout, String url,
            List<BasicNameValuePair> parameters) throws IOException {
        // Delegates to the four-argument overload with no request holders.
        return Api.executePost(timeout, url, parameters, null);
    }

    public static String executeGet(int timeout, String url, boolean haveParams)
            throws IOException {
        String ret = NetworkUtils.executeGet(timeout, url, haveParams);
        return ret;
    }

    public static String executePost(int timeout, String url, byte[] content,
            NetworkUtils.CompressType compress, String contentType) throws IOException {
        // The caller's timeout goes in the second slot; the first argument is always passed as 0
        // from here.
        return NetworkUtils.executePost(0, timeout, url, content, compress, contentType);
    }

    public static String executeGet(int timeout, String url,
            boolean enableGzip, boolean needCommonParams) throws IOException {
        // Adds no extra request headers, collects no response headers and passes true for
        // closeConn.
        return NetworkUtils.executeGet(timeout, url, enableGzip, needCommonParams, null, null, true);
    }

    public static String executeGet(int timeout, String url,
            boolean enableGzip, boolean addCommonParams, List<Header> reqHeaders, HeaderGroup respHeaders, boolean closeConn)
            throws IOException {
        return NetworkUtils.executeGet(timeout, url, enableGzip, addCommonParams, reqHeaders, respHeaders, closeConn);
    }


    /**
     * The has check is needed because optInt returns 0 for a missing key, so {} would otherwise
     * count as success. {"status_code":0} gives true, {"status_code":1} gives false, and null
     * gives false.
     */
    public static boolean isApiSucess(JSONObject jsonObject) {
        return jsonObject != null && jsonObject.has("status_code") && jsonObject.optInt("status_code") == 0;
    }

    /**
     * A null parser discards the response and yields null. Otherwise the result is whatever the
     * parser returns for this string.
     */
    private static <T> T processResponse(String response, Parser<T> parser) {
        if (parser == null) {
            return null;
        }
        return parser.parse(response);
    }

    public static <T> T executeGet(String url, Parser<T> parser) throws IOException {
        String response = NetworkUtils.executeGet(0, url);
        return processResponse(response, parser);
    }

    public static <T> T executePost(String url, List<BasicNameValuePair> params, Parser<T> parser) throws IOException {
        String response = NetworkUtils.executePost(0, url, params);
        return processResponse(response, parser);
    }

    public static <T> T executePostByteFile(String url, int timeout, byte[] bytes, Parser<T> parser) throws IOException {
        // The bytes are sent GZIP-compressed with a JSON UTF-8 content type, using the caller's
        // timeout.
        String response = NetworkUtils.executePost(0, timeout, url, bytes, NetworkUtils.CompressType.GZIP, "application/json; charset=utf-8");
        return processResponse(response, parser);
    }

    public static <T> T executePostFile(String url, int timeout, String filePath, Parser<T> parser) throws IOException {
        // The literal "file" is passed along with the path and timeout, and the returned body is
        // parsed like any other response.
        String response = NetworkUtils.postFile(timeout, url, "file", filePath);
        return processResponse(response, parser);
    }


    /**
     * Turns a raw response string into a result of type T, and is called once per request through
     * processResponse.
     */
    public interface Parser<T> {
        public T parse(String response);
    }
}
