package com.ss.android.ugc.aweme.app.network;

import android.os.SystemClock;
import android.text.TextUtils;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.http.legacy.message.BasicNameValuePair;
import com.ss.android.http.legacy.message.HeaderGroup;
import com.ss.android.ugc.aweme.base.api.exceptions.server.ApiServerException;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Blocking JSON calls of the SDK's older screens (run them off the main thread). The body is a
 * JSON object whose "status_code" is 0 on success; any other code throws ApiServerException with
 * "status_msg". The answer is the body, or its member named key when key is given, parsed with
 * the SDK's Gson into the class asked for; with no class the body text is returned. Network and
 * parse failures are thrown as RuntimeException (cause kept), so callers need no checked
 * exceptions.
 */
public final class ApiClient {

    /** Where avatars are uploaded (multipart field "file"). */
    public static final String UPLOAD_AVATAR_URL = "https://api.example/aweme/v1/upload/image/";

    private static final Map<String, CachedBody> CACHE = new ConcurrentHashMap<>();

    private ApiClient() {
    }

    /** Turns an upload's answer (its member under key) into the result. */
    public interface Converter<T> {
        T convert(String json) throws JSONException;
    }

    /** The member as text. */
    public static final class StringConverter implements Converter<String> {
        public static final StringConverter instance = new StringConverter();

        @Override
        public String convert(String json) {
            return json;
        }
    }

    /** The member parsed into a model class. */
    public static final class ModelConverter<T> implements Converter<T> {
        private final Class<T> cls;

        public ModelConverter(Class<T> cls) {
            this.cls = cls;
        }

        @Override
        public T convert(String json) {
            return GsonHolder.gson.fromJson(json, cls);
        }
    }

    private static final class CachedBody {
        final String body;
        final long expiresAt;

        CachedBody(String body, long expiresAt) {
            this.body = body;
            this.expiresAt = expiresAt;
        }
    }

    public static <T> T execute(String url, Class<T> cls, String key, HeaderGroup respHeaders) {
        return execute(0, url, cls, key, respHeaders);
    }

    /**
     * GET. A cacheTTL above 0 (seconds) answers from a body fetched for the same url within that
     * time, and stores a fresh one; respHeaders, when given, receives the response headers (not
     * for an answer from the cache).
     */
    public static <T> T execute(int cacheTTL, String url, Class<T> cls, String key, HeaderGroup respHeaders) {
        String body = null;
        if (cacheTTL > 0) {
            CachedBody cached = CACHE.get(url);
            if (cached != null && cached.expiresAt > SystemClock.elapsedRealtime()) {
                body = cached.body;
            }
        }
        if (body == null) {
            try {
                body = NetworkUtils.executeGet(0, url, true, true, null, respHeaders, true);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            if (cacheTTL > 0 && body != null) {
                CACHE.put(url, new CachedBody(body, SystemClock.elapsedRealtime() + cacheTTL * 1000L));
            }
        }
        return parse(body, cls, key, true);
    }

    /** Form POST of params. */
    public static <T> T execute(String url, List<BasicNameValuePair> params, Class<T> cls, String key) {
        return executePost(url, params, cls, key);
    }

    public static <T> T executeGet(String url, Class<T> cls, String key, HeaderGroup respHeaders) {
        return execute(0, url, cls, key, respHeaders);
    }

    public static <T> T request(String url, Class<T> cls, String key, HeaderGroup respHeaders) {
        return execute(0, url, cls, key, respHeaders);
    }

    /** GET that returns the parsed answer whatever its status_code (the caller checks it). */
    public static <T> T get(String url, Class<T> cls, String key) {
        try {
            return parse(NetworkUtils.executeGet(0, url), cls, key, false);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static <T> T executePost(String url, List<BasicNameValuePair> params, Class<T> cls, String key) {
        try {
            return parse(NetworkUtils.executePost(0, url, params), cls, key, true);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Uploads the image at path as an avatar; avatarType and extraData (when not empty) go as the
     * "type" and "extra" query parameters. The answer's member under key goes through converter.
     */
    public static <T> T executeUpload(String path, int avatarType, String extraData, Converter<T> converter, String key) {
        UrlBuilder url = new UrlBuilder(UPLOAD_AVATAR_URL);
        url.addParam("type", avatarType);
        if (!TextUtils.isEmpty(extraData)) {
            url.addParam("extra", extraData);
        }
        try {
            String body = NetworkUtils.postFile(0, url.build(), "file", path);
            JSONObject json = checked(body);
            Object member = key == null ? json : json.opt(key);
            return member == null ? null : converter.convert(member.toString());
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> T parse(String body, Class<T> cls, String key, boolean checkStatus) {
        try {
            JSONObject json = checkStatus ? checked(body) : new JSONObject(body);
            if (cls == null) {
                return (T) body;
            }
            Object member = key == null ? json : json.opt(key);
            if (member == null || member == JSONObject.NULL) {
                return null;
            }
            if (cls == String.class) {
                return (T) member.toString();
            }
            return GsonHolder.gson.fromJson(member.toString(), cls);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private static JSONObject checked(String body) throws JSONException {
        JSONObject json = new JSONObject(body == null ? "" : body);
        int status = json.optInt("status_code", 0);
        if (status != 0) {
            throw new ApiServerException(status, json.optString("status_msg"));
        }
        return json;
    }
}
