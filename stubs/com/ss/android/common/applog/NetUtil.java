// Stand-in for the maker's applog SDK (not served by any registry): the common parameters (app,
// device ids, device description) added to the app's requests.
package com.ss.android.common.applog;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.bdinstall.Level;
import com.ss.android.common.AppContext;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.SSLException;

public final class NetUtil {

    /** Classes of request failure returned by checkHttpRequestException. */
    private static final int ERROR_NONE = 0;
    private static final int ERROR_TIMEOUT = 1;
    private static final int ERROR_CONNECT = 2;
    private static final int ERROR_UNKNOWN_HOST = 3;
    private static final int ERROR_SSL = 4;
    private static final int ERROR_IO = 5;
    private static final int ERROR_OTHER = 6;

    private static volatile AppContext sAppContext;
    private static final Map<String, String> CUSTOM_PARAMS = new ConcurrentHashMap<>();

    private NetUtil() {
    }

    public static void setAppContext(AppContext appContext) {
        sAppContext = appContext;
    }

    static void setAppContextIfAbsent(AppContext appContext) {
        if (sAppContext == null) {
            sAppContext = appContext;
        }
    }

    /** A parameter added to every request from now on; an empty value removes it. */
    public static void addCustomParams(String key, String value) {
        if (key == null) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            CUSTOM_PARAMS.remove(key);
        } else {
            CUSTOM_PARAMS.put(key, value);
        }
    }

    /** Same as putCommonParamsWithLevel with Level.L1. No cookies are sent by this stand-in. */
    public static void putCommonParams(Map<String, String> params, boolean withCookie) {
        putCommonParamsWithLevel(params, withCookie, Level.L1);
    }

    /** Adds the common parameters that params does not hold yet. */
    public static void putCommonParamsWithLevel(Map<String, String> params, boolean withCookie, Level level) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> e : commonParams(level).entrySet()) {
            if (!params.containsKey(e.getKey())) {
                params.put(e.getKey(), e.getValue());
            }
        }
    }

    public static String addCommonParams(String url, boolean withCookie) {
        return addCommonParamsWithLevel(url, withCookie, Level.L1);
    }

    /** url with the common parameters its query does not hold yet; "" for a null url. */
    public static String addCommonParamsWithLevel(String url, boolean withCookie, Level level) {
        if (url == null) {
            return "";
        }
        int hash = url.indexOf('#');
        String fragment = hash >= 0 ? url.substring(hash) : "";
        String base = hash >= 0 ? url.substring(0, hash) : url;
        Uri parsed = Uri.parse(base);
        StringBuilder sb = new StringBuilder(base);
        boolean hasQuery = base.indexOf('?') >= 0;
        for (Map.Entry<String, String> e : commonParams(level).entrySet()) {
            if (parsed.isHierarchical() && parsed.getQueryParameter(e.getKey()) != null) {
                continue;
            }
            if (!hasQuery) {
                sb.append('?');
                hasQuery = true;
            } else if (sb.charAt(sb.length() - 1) != '?' && sb.charAt(sb.length() - 1) != '&') {
                sb.append('&');
            }
            sb.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return sb.append(fragment).toString();
    }

    /**
     * The class of a request failure: 0 none, 1 timeout, 2 connection refused or no route,
     * 3 unknown host, 4 TLS, 5 other I/O, 6 anything else.
     */
    public static int checkHttpRequestException(Throwable throwable, String[] urlList) {
        if (throwable == null) {
            return ERROR_NONE;
        }
        if (throwable instanceof SocketTimeoutException || throwable instanceof InterruptedIOException) {
            return ERROR_TIMEOUT;
        }
        if (throwable instanceof ConnectException || throwable instanceof NoRouteToHostException) {
            return ERROR_CONNECT;
        }
        if (throwable instanceof UnknownHostException) {
            return ERROR_UNKNOWN_HOST;
        }
        if (throwable instanceof SSLException) {
            return ERROR_SSL;
        }
        if (throwable instanceof IOException) {
            return ERROR_IO;
        }
        return ERROR_OTHER;
    }

    private static Map<String, String> commonParams(Level level) {
        Map<String, String> p = new LinkedHashMap<>();
        put(p, "device_id", AppLog.getServerDeviceId());
        put(p, "iid", AppLog.getInstallId());
        AppContext app = sAppContext;
        if (app != null) {
            put(p, "aid", String.valueOf(app.getAid()));
            put(p, "app_name", app.getAppName());
            put(p, "version_code", String.valueOf(app.getVersionCode()));
            put(p, "version_name", app.getVersion());
            put(p, "update_version_code", String.valueOf(app.getUpdateVersionCode()));
            put(p, "channel", app.getChannel());
        }
        put(p, "device_platform", "android");
        if (level == Level.L1) {
            put(p, "os_version", Build.VERSION.RELEASE);
            put(p, "os_api", String.valueOf(Build.VERSION.SDK_INT));
            put(p, "device_type", Build.MODEL);
            put(p, "device_brand", Build.BRAND);
            put(p, "language", Locale.getDefault().getLanguage());
        }
        for (Map.Entry<String, String> e : CUSTOM_PARAMS.entrySet()) {
            put(p, e.getKey(), e.getValue());
        }
        return p;
    }

    private static void put(Map<String, String> p, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            p.put(key, value);
        }
    }
}
