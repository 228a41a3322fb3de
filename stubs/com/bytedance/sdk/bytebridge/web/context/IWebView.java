// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): a web view that is
// not an android.webkit.WebView (a custom or Flutter view), as far as the bridge needs it.
package com.bytedance.sdk.bytebridge.web.context;

public interface IWebView {
    String getUrl();

    void loadUrl(String url);
}
