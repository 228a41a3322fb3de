/*
 * Sends a URL to a WebView using a strategy picked once, when the class loads, from the SDK level.
 * From KitKat on, "javascript:" URLs are run through evaluateJavascript, and loadUrl handles any
 * other URL or a script whose evaluation threw. A null WebView is ignored, and every exception
 * thrown by the WebView calls is swallowed.
 */
package com.bytedance.ies.android.rifle.utils;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

public class LoadUrlUtils {

    /**
     * Assigned only in the static block below, so every call to loadUrl uses the same strategy for
     * the life of the process.
     */
    private static BaseImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IMPL = new KitKatImpl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static void loadUrl(WebView webView, String url) {
        IMPL.loadUrl(webView, url);
    }


    private static class BaseImpl {
        /**
         * Pre-KitKat path: everything, including javascript: URLs, goes through loadUrl.
         */
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            try {
                webView.loadUrl(url);
            } catch (Throwable ignore) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class KitKatImpl extends BaseImpl {
        @Override
        public void loadUrl(WebView webView, String url) {
            if (webView == null) {
                return;
            }
            // Becomes true only if evaluateJavascript returned without throwing, so a failed
            // evaluation or a null or non-script URL falls through to loadUrl.
            boolean evaluated = false;
            if (url != null && url.startsWith("javascript:")) {
                try {
                    webView.evaluateJavascript(url, null);
                    evaluated = true;
                } catch (Throwable throwable) {
                    if (throwable instanceof IllegalStateException) {
                    }
                }
            }
            // fall back to loadUrl when the script could not be evaluated
            if (!evaluated) {
                try {
                    webView.loadUrl(url);
                } catch (Throwable ignore) {

                }
            }

        }
    }


}
