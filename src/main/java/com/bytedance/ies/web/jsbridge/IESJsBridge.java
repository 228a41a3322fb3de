package com.bytedance.ies.web.jsbridge;

import android.webkit.WebView;

/** The JS bridge of one web view; the bridge methods reach their page's context through it. */
public class IESJsBridge {
    private final WebView webView;

    public IESJsBridge(WebView webView) {
        this.webView = webView;
    }

    public WebView getWebView() {
        return webView;
    }
}
