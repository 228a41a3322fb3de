/*
 * Adapts a java.net.CookieHandler to OkHttp's CookieJar, and the handler is the only cookie store.
 * Before a request, the handler's "Cookie" and "Cookie2" header values for the URL are split and
 * parsed into OkHttp Cookie objects. After a response, its cookies are serialized and handed back
 * to the handler under a single "Set-Cookie" key. Handler IOExceptions are logged and swallowed,
 * so a load yields an empty list and a failed save is dropped.
 */
package com.bytedance.ies.net.processor3;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.Logger;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

import java.io.IOException;
import java.net.CookieHandler;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Implements CookieJar by delegating all cookie storage to the given CookieHandler, keyed by url.uri().
 */
public class SSCookieJar implements CookieJar {
    private static final String TAG = "SSCookieJar";
    private CookieHandler cookieHandler;
    /**
     * Flag 2 is Pattern.CASE_INSENSITIVE, so "domain=" matches as well as "Domain="; the
     * lookbehind captures the text after it up to the next semicolon.
     */
    private Pattern pattern = Pattern.compile("(?<=Domain=)([^;]*)", 2);

    public SSCookieJar(CookieHandler cookieHandler) {
        this.cookieHandler = cookieHandler;
    }

    // Splits a "Cookie" header value into separate cookies bound to the given url
    private List<Cookie> getCookies(HttpUrl url, String cookieHeader) {
        // Covers both a null and an empty header value.
        if (TextUtils.isEmpty(cookieHeader)) {
            return Collections.emptyList();
        }
        List<Cookie> cookies = new ArrayList<>();
        // A header such as "a=1; b=2" is split into "a=1" and " b=2". Each part is parsed as its
        // own cookie bound to url, and any part Cookie.parse rejects (returns null for) is
        // dropped.
        for (String part : cookieHeader.split(";")) {
            Cookie cookie = Cookie.parse(url, part);
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (url == null) {
            return Collections.emptyList();
        }
        // No request headers are passed, so the handler answers from url.uri() alone.
        Map<String, List<String>> emptyMap = Collections.emptyMap();
        try {
            Map<String, List<String>> map = this.cookieHandler.get(url.uri(), emptyMap);
            // The handler may answer with null or nothing, and both mean no cookies.
            if (map == null || map.isEmpty()) {
                return Collections.emptyList();
            }
            List<Cookie> cookies = null;
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                String key = entry.getKey();
                // Only the Cookie and Cookie2 keys are read, in any letter case; entries with an
                // empty value list are skipped.
                if (("Cookie".equalsIgnoreCase(key) || "Cookie2".equalsIgnoreCase(key)) && !entry.getValue().isEmpty()) {
                    for (String header : entry.getValue()) {
                        // The list is created lazily, so a map with no matching header falls
                        // through to the shared empty list.
                        if (cookies == null) {
                            cookies = new ArrayList<>();
                        }
                        cookies.addAll(getCookies(url, header));
                    }
                }
            }
            return cookies != null ? Collections.unmodifiableList(cookies) : Collections.emptyList();
        } catch (IOException e) {
            Logger.d(TAG, "Loading cookies failed for " + url, e);
            return Collections.emptyList();
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {
        // A null URL or an empty cookie list stores nothing.
        if (url == null || Lists.isEmpty(list)) {
            return;
        }
        List<String> cookieStrings = new ArrayList<>();
        for (Cookie cookie : list) {
            // Cookie.toString renders Set-Cookie syntax, keeping attributes such as expiry, domain
            // and path for the handler.
            cookieStrings.add(cookie.toString());
        }
        // All cookies from one response go to the handler in a single put call.
        Map<String, List<String>> singletonMap = Collections.singletonMap("Set-Cookie", cookieStrings);
        try {
            this.cookieHandler.put(url.uri(), singletonMap);
        } catch (IOException e) {
            Logger.d(TAG, "Saving cookies failed for " + url, e);
        }
    }
}
