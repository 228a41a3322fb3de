/*
 * Adapts the HTTP adapter's callback interface into a two-outcome listener. The start, progress
 * and header callbacks do nothing, and only the finish callback passes the response on, as success
 * or failure. The listener must be set through the setter before the request finishes, or the
 * result is dropped.
 */
package com.bytedance.lynx.webview.util.http;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

public class HttpListener implements IHttpAdapter.OnHttpListener {

    private URLResponse.URLRequestListener mListener;

    @Override
    public void onHttpStart() {

    }

    @Override
    public void onHttpUploadProgress(int progress) {

    }

    @Override
    public void onHeadersReceived(int statusCode, Map<String, List<String>> headers) {

    }

    @Override
    public void onHttpResponseProgress(int progress) {

    }

    @Override
    public void onHttpFinish(URLResponse response) {
        // Success needs a non-null response, non-null original data and a status code string equal
        // to "200". Anything else, such as a null response or a "204", goes to onFail, which may
        // then receive null.
        if (response != null && response.originalData != null
                && TextUtils.equals("200", response.statusCode)) {
            if (mListener != null) {
                mListener.onSuccess(response);
            }
        } else {
            if (mListener != null) {
                mListener.onFail(response);
            }
        }
    }

    public void setURLRequestListener(URLResponse.URLRequestListener listener) {
        mListener = listener;
    }
}
