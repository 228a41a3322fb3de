package com.ss.android.ugc.aweme.base.api;

import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.HeaderGroup;

/**
 * The server's id of a request, as the response headers carry it (x-tt-logid).
 */
public final class RequestIdUtils {
    private static final String LOG_ID_HEADER = "x-tt-logid";

    private RequestIdUtils() {
    }

    /** The id from the response headers, or "" when there is none. */
    public static String getRequestId(HeaderGroup headers) {
        if (headers == null) {
            return "";
        }
        Header header = headers.getFirstHeader(LOG_ID_HEADER);
        return header == null || header.getValue() == null ? "" : header.getValue();
    }
}
