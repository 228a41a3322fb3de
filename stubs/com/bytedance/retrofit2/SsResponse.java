// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a response with its converted body.
package com.bytedance.retrofit2;

import com.bytedance.retrofit2.client.Header;
import com.bytedance.retrofit2.client.Response;

import java.util.List;

public final class SsResponse<T> {
    private final Response raw;
    private final T body;

    SsResponse(Response raw, T body) {
        this.raw = raw;
        this.body = body;
    }

    public Response raw() {
        return raw;
    }

    public int code() {
        return raw.getStatus();
    }

    public List<Header> headers() {
        return raw.getHeaders();
    }

    public boolean isSuccessful() {
        int code = raw.getStatus();
        return code >= 200 && code < 300;
    }

    public T body() {
        return body;
    }

    @Override
    public String toString() {
        return raw.toString();
    }
}
