/*
 * Abstract HTTP transport. Subclasses implement the abstract raw methods, which return the
 * response body as a String or a StreamSource. The generic helpers call those raw methods, usually
 * with needsToken set to true, add body headers to the caller's map, and convert the text through
 * JsonUtils or the bytes through MsgPackUtils. One process-wide default client and one token
 * provider are held statically. They start as UnsupportedNetworkClient and NoopTokenProvider until
 * replaced through the setters.
 */
package cn.lorriren.network;

import android.text.TextUtils;

import cn.lorriren.utils.MsgPackUtils;
import cn.lorriren.utils.JsonUtils;
import cn.lorriren.utils.config.NoopTokenProvider;
import cn.lorriren.utils.config.TokenProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

public abstract class NetworkClient {
    public static final int SIZE = 8192;
    private static final String TAG = "EP_NetworkClient";
    private static NetworkClient sDefault = new UnsupportedNetworkClient();
    private static TokenProvider dependToken = new NoopTokenProvider();

    public static class RequestOptions {
        /**
         * Defaults to false. Each typed helper except get sets it to true; get passes the caller's
         * options through unchanged.
         */
        public boolean needsToken;
    }

    public abstract StreamSource download(String url, Map<String, String> headers) throws ApiException;

    public abstract String get(String url, Map<String, String> headers, RequestOptions requestOptions) throws ApiException;

    public abstract String post(String url, UploadFile uploadFile, Map<String, String> headers, RequestOptions requestOptions) throws ApiException;

    public abstract String post(String url, Map<String, String> params, Map<String, String> headers, RequestOptions requestOptions) throws ApiException;

    public abstract String post(String url, byte[] body, Map<String, String> headers, RequestOptions requestOptions) throws ApiException;

    public abstract String postMultipart(String url, Map<String, UploadFile> files, Map<String, String> headers, RequestOptions requestOptions) throws ApiException;

    /**
     * Gzips an in-memory byte array. The buffer starts at 8192 bytes and grows as needed. The gzip
     * trailer is written on close, so close must run before toByteArray or the output would be
     * truncated. On failure the stream is still closed and the original throwable is rethrown.
     */
    public static byte[] compressWithgzip(byte[] data) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(8192);
        GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
        try {
            gZIPOutputStream.write(data);
            gZIPOutputStream.close();
        } catch (Throwable th) {
            gZIPOutputStream.close();
            throw th;
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static NetworkClient getDefault() {
        return sDefault;
    }

    public static TokenProvider getDependToken() {
        return dependToken;
    }

    private <T> T json2Model(String json, Class<T> cls) {
        // Parsing failures surface from JsonUtils, for example as the JsonSyntaxException that
        // NetworkProxy logs and rethrows.
        return JsonUtils.fromJson(json, cls);
    }

    public static void setDefault(NetworkClient networkClient) {
        // Null, or the instance already installed, is ignored. A null argument therefore never
        // clears the current client.
        if (networkClient != null && networkClient != sDefault) {
            sDefault = networkClient;
        }
    }

    public static void setDependToken(TokenProvider tokenProvider) {
        // Same rule as setDefault: null or the current provider leaves the field unchanged.
        if (tokenProvider != null && tokenProvider != dependToken) {
            dependToken = tokenProvider;
        }
    }

    public String patch(String url, Map<String, String> params, Map<String, String> headers, RequestOptions requestOptions) {
        // Base behaviour returns an empty body. Subclasses that support PATCH override it.
        return "";
    }

    public byte[] postMsgPack(String url, byte[] body, Map<String, String> headers, RequestOptions requestOptions) {
        // Base behaviour returns null instead of a body, and that null is what the typed
        // postMsgPack then hands to MsgPackUtils.
        return null;
    }

    public String put(String url, Map<String, String> params, Map<String, String> headers, RequestOptions requestOptions) {
        return "";
    }

    public final <T> T get(String url, Map<String, String> headers, RequestOptions requestOptions, Class<T> cls) throws ApiException {
        // Unlike the other typed helpers, this one keeps the caller's RequestOptions instead of
        // forcing needsToken to true.
        return json2Model(get(url, headers, requestOptions), cls);
    }

    public final <T> T patch(String url, Map<String, String> params, Map<String, String> headers, Class<T> cls) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        return json2Model(patch(url, params, headers, requestOptions), cls);
    }

    public <T> T post(String url, Map<String, String> params, Map<String, String> headers, Class<T> cls) throws ApiException {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        return json2Model(post(url, params, headers, requestOptions), cls);
    }

    public final <T> T postMsgPack(String url, byte[] body, boolean compress, Map<String, String> headers, Class<T> cls) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        // Writes into the caller's map, so the map must be mutable and still holds this header
        // after the call.
        headers.put("Content-Type", "application/x-msgpack");
        return MsgPackUtils.fromBytes(postMsgPack(url, body, headers, requestOptions), cls);
    }

    public <T> T postMultipart(String url, Map<String, UploadFile> files, Map<String, String> headers, Class<T> cls) throws ApiException {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        return json2Model(postMultipart(url, files, headers, requestOptions), cls);
    }

    public final <T> T put(String url, Map<String, String> params, Map<String, String> headers, Class<T> cls) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        return json2Model(put(url, params, headers, requestOptions), cls);
    }

    public <T> T post(String url, byte[] body, boolean compress, String contentType, Map<String, String> headers, Class<T> cls) throws ApiException {
        if (compress) {
            try {
                // Compression runs before any header is added, so Content-Encoding: gzip is set
                // only when compression succeeds. An I/O failure becomes ApiException code 0,
                // which NetworkProxy maps to CLIENT_NETWORK_UNKNOWN.
                body = compressWithgzip(body);
                headers.put("Content-Encoding", "gzip");
            } catch (Exception e) {
                throw new ApiException(0, e.getMessage());
            }
        }
        // A null or empty contentType leaves any existing Content-Type header as it is. This is
        // how the raw byte[] branch in NetworkProxy sends its body with no type.
        if (!TextUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        return json2Model(post(url, body, headers, requestOptions), cls);
    }

    public <T> T post(String url, UploadFile uploadFile, String contentType, Map<String, String> headers, Class<T> cls) throws ApiException {
        // Same rule as the byte-body post: an empty or null contentType adds no header.
        if (!TextUtils.isEmpty(contentType)) {
            headers.put("Content-Type", contentType);
        }
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.needsToken = true;
        return json2Model(post(url, uploadFile, headers, requestOptions), cls);
    }
}
