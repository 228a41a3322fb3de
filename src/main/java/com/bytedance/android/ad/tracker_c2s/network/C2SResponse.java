/*
 * Holds the outcome of one tracking request: HTTP status, message, response headers, the
 * originating request and, on failure, the throwable. Error responses carry STATUS_ERROR (-1) and
 * the exception's message, and the constructor stamps the creation time.
 */
package com.bytedance.android.ad.tracker_c2s.network;

import java.util.List;
import java.util.Map;

public final class C2SResponse {
    public static final int STATUS_ERROR = -1;

    private int mStatusCode = STATUS_ERROR;
    private String mMessage;
    private Map<String, List<String>> mHeaders;
    private final C2SRequest mRequest;

    private final long mResponseTimeMillis;
    private Throwable mError;


    public C2SResponse(int statusCode, String message, Map<String, List<String>> headers, C2SRequest request, Throwable error) {
        mStatusCode = statusCode;
        mMessage = message;
        mHeaders = headers;
        mRequest = request;
        mError = error;
        // Stamped at construction, so for responses from performRequest it marks when the status
        // and headers arrived or when the failure was caught.
        mResponseTimeMillis = System.currentTimeMillis();
    }

    public static C2SResponse errorResponse(Throwable e) {
        return errorResponse(e, null);
    }

    public static C2SResponse errorResponse(Throwable e, C2SRequest request) {
        return new C2SResponse(STATUS_ERROR, e.getMessage(), null, request, e);
    }

    public Throwable getError() {
        return mError;
    }

    public Map<String, List<String>> getHeaders() {
        return mHeaders;
    }

    public String getMessage() {
        return mMessage;
    }

    public C2SRequest getRequest() {
        return mRequest;
    }

    public long getResponseTimeMillis() {
        return mResponseTimeMillis;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    /**
     * True only for codes 200 to 299; STATUS_ERROR, 304 and 404 all give false.
     */
    public boolean isSuccess() {
        return mStatusCode >= 200 && mStatusCode < 300;
    }

    /**
     * These setters let whoever holds the response overwrite its status, message or headers after
     * construction; the timestamp, request and error stay as set.
     */
    public void setHeaders(Map<String, List<String>> headerFields) {
        mHeaders = headerFields;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public void setStatusCode(int code) {
        mStatusCode = code;
    }
}
