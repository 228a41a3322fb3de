/*
 * Loads a URL into a WebView through one implementation chosen once, in the static initializer, by
 * API level. On KitKat and later, "javascript:" URLs run through evaluateJavascript and other URLs
 * use a plain loadUrl. Older devices always use loadUrl. A null WebView is ignored and load errors
 * are swallowed.
 */
package com.ss.android.newmedia;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

public final class WebLoader {
    static BasicWebLoader impl;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            impl = new JsWebLoader();
        } else {
            impl = new BasicWebLoader();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        impl.loadUrl(webView, url);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    static final class JsWebLoader extends BasicWebLoader {
        @Override
        public final void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }

            boolean loaded = false;
            if (url != null && url.startsWith("javascript:")) {
                try {
                    webView.evaluateJavascript(url, null);
                    loaded = true;
                } catch (Throwable t) {
                    boolean illegalState = t instanceof IllegalStateException;
                }
            }

            // fall back to a plain load when script evaluation was not done
            if (!loaded) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * Pre-KitKat loader, which also serves as the base that JsWebLoader overrides.
     */
    static class BasicWebLoader {
        BasicWebLoader() {
        }

        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }

            try {
                webView.loadUrl(url);
            } catch (Throwable t) {
            }
        }
    }
}
