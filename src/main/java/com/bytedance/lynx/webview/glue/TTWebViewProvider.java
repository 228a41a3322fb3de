/*
 * A standard WebViewProvider that also exposes its IWebViewExtension.
 */
package com.bytedance.lynx.webview.glue;

import android.webkit.WebViewProvider;

import androidx.annotation.Keep;

@Keep
public interface TTWebViewProvider extends WebViewProvider {
    IWebViewExtension getWebviewExtension();
}
