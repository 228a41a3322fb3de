// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): a Cronet-level I/O error with a status. This build has no Cronet kernel
// (requests go through OkHttp), so nothing throws it; callers still catch it.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import java.io.IOException;

public class CronetIOException extends IOException {
    private final int statusCode;

    public CronetIOException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
