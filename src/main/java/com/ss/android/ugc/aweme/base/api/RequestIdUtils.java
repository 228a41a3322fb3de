package com.ss.android.ugc.aweme.base.api;

import com.ss.android.http.legacy.Header;
import com.ss.android.http.legacy.message.HeaderGroup;

/** The server's id of a request (its x-tt-logid response header), for the events that cite it. */
public final class RequestIdUtils {
    private RequestIdUtils() {
    }

    /** Empty when the response had no such header. */
    public static String getRequestId(HeaderGroup headers) {
        if (headers == null) {
            return "";
        }
        Header header = headers.getFirstHeader("x-tt-logid");
        return header == null || header.getValue() == null ? "" : header.getValue();
    }
}
