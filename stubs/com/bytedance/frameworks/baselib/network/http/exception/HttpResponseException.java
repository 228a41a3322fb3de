// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): thrown by Call.execute() for an HTTP status outside 200..299.
package com.bytedance.frameworks.baselib.network.http.exception;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
