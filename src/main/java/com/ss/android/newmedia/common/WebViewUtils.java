package com.ss.android.newmedia.common;

import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Ends a WebView of a settings page when its screen goes: release stops its page and clears it,
 * destroy also takes it out of its parent and destroys it.
 */
public final class WebViewUtils {
    private WebViewUtils() {
    }

    public static void releaseWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        webView.stopLoading();
        webView.loadUrl("about:blank");
        webView.clearHistory();
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        releaseWebView(webView);
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}
