/*
 * Loads a URL into a WebView through an implementation chosen once, when the class loads, by
 * platform version. On KitKat and later, javascript: URLs run through evaluateJavascript and fall
 * back to loadUrl if that throws. Other URLs, and every URL on older versions, go to loadUrl. A
 * null WebView is ignored and load errors are swallowed.
 */
package com.ss.android.newmedia;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebView;

public class LoadUrlUtils {

    static BaseImpl IMPL;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            IMPL = new KitKatImpl();
        } else {
            IMPL = new BaseImpl();
        }
    }

    public static void loadUrl(WebView webView, String webUrl) {
        IMPL.loadUrl(webView, webUrl);
    }

    private static class BaseImpl {

        public void loadUrl(WebView webView, String webUrl) {
            if (webView == null) {
                return;
            }
            try {
                webView.loadUrl(webUrl);
            } catch (Throwable e) {
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static class KitKatImpl extends BaseImpl {

        @Override
        public void loadUrl(WebView webView, String webUrl) {
            if (webView == null) {
                return;
            }
            boolean useEvaluateJavascript = false;
            // A null URL skips this branch and goes straight to loadUrl below.
            if (webUrl != null && webUrl.startsWith("javascript:")) {
                try {
                    // No result callback is passed, so any value the script returns is dropped.
                    webView.evaluateJavascript(webUrl, null);
                    useEvaluateJavascript = true;
                } catch (Throwable throwable) {
                    useEvaluateJavascript = false;
                    if (throwable instanceof IllegalStateException) {
                    }
                }
            }
            // fall back to loadUrl when evaluateJavascript was not used or failed
            if (!useEvaluateJavascript) {
                try {
                    webView.loadUrl(webUrl);
                } catch (Throwable t) {
                }
            }
        }
    }
}
