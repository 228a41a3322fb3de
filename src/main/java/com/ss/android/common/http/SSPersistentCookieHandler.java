/*
 * Extends CookieManager so that its own store, built from the given SharedPreferences, is a second
 * source behind a wrapped CookieHandler. Reads use the store only when the wrapped handler gives
 * back nothing. Writes go to the wrapped handler first and then to the store. Store failures are
 * reported through an optional ILogReport instead of being thrown.
 */
package com.ss.android.common.http;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.URI;
import java.util.List;
import java.util.Map;

/**
 * Cookie manager that asks the given CookieHandler first and falls back to an
 * app-level persistent cookie store backed by SharedPreferences when it returns
 * nothing. Cookies are written to both.
 */

public class SSPersistentCookieHandler extends CookieManager {

    private final static String TAG = "SSPersistentCookieHandler";

    /**
     * When true, get ignores whatever the wrapped handler returns, so the persistent store is
     * always exercised.
     */
    private boolean debugAppCookie;
    private ILogReport logReport;
    /**
     * Must be non-null: both get and put call it without checking.
     */
    private CookieHandler cookieHandler;

    public SSPersistentCookieHandler(CookieHandler cookieHandler, SharedPreferences preference) {
        // ACCEPT_ALL makes the store keep every cookie it is given.
        super(new PersistentCookieStore(preference), CookiePolicy.ACCEPT_ALL);
        this.cookieHandler = cookieHandler;
    }

    public static String getStackTrace(Throwable throwable) {
        final StringWriter result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result, true);
        throwable.printStackTrace(printWriter);
        return result.getBuffer().toString();
    }

    private void log(String tag, String msg) {
        if (logReport != null) {
            // With no ILogReport set, log messages are dropped silently.
            logReport.reportLog(tag, msg);
        }
    }

    @Override
    public Map<String, List<String>> get(URI uri, Map<String, List<String>> requestHeaders)
            throws IOException {
        Map<String, List<String>> response = cookieHandler.get(uri, requestHeaders);

        if (debugAppCookie)
            response = null;

        if (response == null || response.isEmpty()) {
            try {
                // If this throws, the error is only logged, and the null or empty result from
                // above is returned as is.
                response = super.get(uri, requestHeaders);
            } catch (Throwable e) {
                log(TAG, "get from App persistent cookie store exception " + getStackTrace(e));
            }
            if (response != null && !response.isEmpty()) {
                log(TAG, "CookieManager cookie bug fallback to App Persistent cookie store " + response.toString());
            }
        }
        // May return null, for example in debug mode when the store throws.
        return response;

    }

    @Override
    public void put(URI uri, Map<String, List<String>> responseHeaders) throws IOException {
        // An IOException here propagates and skips the store write below; store errors, by
        // contrast, are only logged.
        cookieHandler.put(uri, responseHeaders);

        try {
            super.put(uri, responseHeaders);
        } catch (Throwable e) {
            log(TAG, "put to App persistent cookie store exception" + getStackTrace(e));
        }

    }

    public void setDebugAppPersistentCookie(boolean debugEnable) {
        debugAppCookie = debugEnable;
    }

    public void setLogReport(ILogReport logger) {
        logReport = logger;
    }


}
