/*
 * Maps network exceptions to numeric error codes, checks for http(s) URLs, and loads URLs into a
 * WebView. fillHeaders builds an extra-header map from JSON and a user agent. loadUrl uses
 * WebLoader when that map is null or empty, and otherwise the WebView's header-taking loadUrl.
 */
package com.ss.android.newmedia;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.http.legacy.client.HttpResponseException;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONObject;

public final class WebUtils {
    private static String cachedUrl;
    private static boolean loaded;

    /**
     * Unmatched throwables keep the default 18. Subclass checks come before the IOException
     * branch: SocketException and SSLPeerUnverifiedException are IOExceptions and would otherwise
     * get 15.
     */
    public static int toErrorCode(Context context, Throwable throwable) {
        int status = 18;
        if (throwable instanceof ConnectTimeoutException) {
            status = 13;
        } else if (throwable instanceof SocketTimeoutException) {
            status = 14;
        } else if (throwable instanceof SocketException) {
            Logger.v("AppUtil", "api socket exception: " + throwable);
            status = 15;
        } else if (throwable instanceof SSLPeerUnverifiedException) {
            Logger.v("AppUtil", "api ssl exception: " + throwable);
            status = 21;
        } else if (throwable instanceof HttpResponseException) {
            status = 16;
            // A 503 status becomes 19. Every other HttpResponseException stays 16.
            if (503 == ((HttpResponseException) throwable).getStatusCode()) {
                status = 19;
            }
            Logger.w("AppUtil", "server error: " + throwable);
        } else if (throwable instanceof IOException) {
            Logger.v("AppUtil", "api io exception: " + throwable);
            status = 15;
        } else {
            Logger.w("AppUtil", "api exception: " + throwable);
        }

        // With a context, socket/IO errors (15) and read timeouts (14) become 12 when no network
        // is available. Example: a SocketTimeoutException while offline gives 14, then 12. Connect
        // timeouts (13) are never remapped.
        if (context != null && (status == 15 || status == 14) && !NetworkUtils.isNetworkAvailable(context)) {
            return 12;
        }
        return status;
    }

    public static boolean isHttpUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static void loadUrl(String url, WebView webView,
                               HashMap<String, String> extraHeaders) {
        if (webView == null || StringUtils.isEmpty(url)) {
            return;
        }
        isHttpUrl(url);
        webView.getContext();
        // Without headers, the load goes through WebLoader, so "javascript:" URLs may be
        // evaluated. With headers, WebView.loadUrl is called directly and its exceptions are not
        // caught here.
        if (extraHeaders == null || extraHeaders.isEmpty()) {
            WebLoader.loadUrl(webView, url);
        } else {
            webView.loadUrl(url, extraHeaders);
        }
    }

    /**
     * A null map makes this a no-op. Each JSON key whose optString value is non-empty is copied,
     * and non-string values arrive as their string form. User-Agent is put last, so it overwrites
     * a "User-Agent" key from the JSON.
     */
    public static void fillHeaders(HashMap<String, String> extraHeaders, String userAgent, JSONObject headersJson) {
        if (extraHeaders == null) {
            return;
        }

        if (headersJson != null) {
            Iterator<String> it = headersJson.keys();
            while (it != null && it.hasNext()) {
                try {
                    String name = it.next();
                    String value = headersJson.optString(name);
                    if (!StringUtils.isEmpty(name) && !StringUtils.isEmpty(value)) {
                        extraHeaders.put(name, value);
                    }
                } catch (Exception e) {
                    // ignored
                }
            }
        }

        if (!StringUtils.isEmpty(userAgent)) {
            extraHeaders.put("User-Agent", userAgent);
        }
    }
}
