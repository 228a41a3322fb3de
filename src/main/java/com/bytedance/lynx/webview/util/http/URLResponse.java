package com.bytedance.lynx.webview.util.http;

/** The answer of one request of the web view SDK. */
public class URLResponse {

    /** The HTTP status as text, e.g. "200". */
    public String statusCode;
    /** The body, or null when none came. */
    public byte[] originalData;

    /** Told whether a request ended with a usable answer. */
    public interface URLRequestListener {
        void onSuccess(URLResponse response);

        void onFail(URLResponse response);
    }
}
