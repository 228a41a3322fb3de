package com.ss.android.ugc.aweme.net;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.CookieHandler;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The process-wide java.net cookie handler (NetInitializer, the host's NetworkImp): cookies live in the
 * WebView CookieManager, so the SDK's HTTP stack and its web pages share one sign-in session.
 */
public class SSCookieHandler extends CookieHandler {

    /** Told of cookies that could not be stored. */
    public interface ICookieEventHandler {
        void onEvent(String tag, String label, JSONObject jsonObject);
    }

    private final Context context;
    private final CookieManager cookieManager;
    private final ICookieEventHandler eventHandler;

    public SSCookieHandler(Context context, CookieManager cookieManager, ICookieEventHandler eventHandler) {
        this.context = context;
        this.cookieManager = cookieManager;
        this.eventHandler = eventHandler;
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders) throws IOException {
        Map<String, List<String>> result = new HashMap<>();
        if (uri == null || cookieManager == null) {
            return result;
        }
        String cookie = cookieManager.getCookie(uri.toString());
        if (!TextUtils.isEmpty(cookie)) {
            result.put("Cookie", Collections.singletonList(cookie));
        }
        return result;
    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        if (uri == null || responseHeaders == null || cookieManager == null) {
            return;
        }
        String url = uri.toString();
        for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
            String name = header.getKey();
            if (name == null || header.getValue() == null
                    || !("Set-Cookie".equalsIgnoreCase(name) || "Set-Cookie2".equalsIgnoreCase(name))) {
                continue;
            }
            for (String value : header.getValue()) {
                try {
                    cookieManager.setCookie(url, value);
                } catch (RuntimeException e) {
                    reportError(url, e);
                }
            }
        }
    }

    private void reportError(String url, Exception e) {
        if (eventHandler == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("url", url);
            json.put("error", String.valueOf(e));
        } catch (JSONException ignored) {
        }
        eventHandler.onEvent("cookie_manager", "set_cookie_error", json);
    }
}
