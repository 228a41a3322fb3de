/*
 * Answers web view requests from an offline cache once one is set: the URL is first mapped to a
 * path, then the URL and path to a response.
 */
package com.bytedance.ies.web.jsbridge;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A web view client that answers requests under the offline cache's URL prefixes from local files. */
public class IESWebViewClient extends WebViewClient {
    private IESOfflineCache offlineCache;

    public void setOfflineCache(IESOfflineCache offlineCache) {
        this.offlineCache = offlineCache;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if (offlineCache != null) {
            String url = request.getUrl().toString();
            String path = offlineCache.shouldInterceptRequest(url);
            // A null path or a null response falls through to super, so the web view loads the URL
            // itself.
            if (path != null) {
                WebResourceResponse response = offlineCache.interceptRequest(url, path);
                if (response != null) {
                    return response;
                }
            }
        }
        return super.shouldInterceptRequest(view, request);
    }
}
