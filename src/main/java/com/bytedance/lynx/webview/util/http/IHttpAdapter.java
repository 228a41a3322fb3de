package com.bytedance.lynx.webview.util.http;

import java.util.List;
import java.util.Map;

/** The web view SDK's HTTP hooks. */
public interface IHttpAdapter {

    /** The stages of one request, in order: start, upload progress, headers, response progress, finish. */
    interface OnHttpListener {
        void onHttpStart();

        void onHttpUploadProgress(int progress);

        void onHeadersReceived(int statusCode, Map<String, List<String>> headers);

        void onHttpResponseProgress(int progress);

        void onHttpFinish(URLResponse response);
    }
}
