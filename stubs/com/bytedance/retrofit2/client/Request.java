// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// a request as the interceptors see it: method, absolute URL, headers, body and extra info.
package com.bytedance.retrofit2.client;

import com.bytedance.retrofit2.mime.TypedOutput;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Request {
    private final String method;
    private final String url;
    private final List<Header> headers;
    private final TypedOutput body;
    private final boolean streaming;
    private final int maxLength;
    private Object extraInfo;

    /** An interceptor may build a changed copy with this constructor and pass it to Chain.proceed. */
    public Request(String method, String url, List<Header> headers, TypedOutput body,
                   boolean streaming, int maxLength, Object extraInfo) {
        this.method = method;
        this.url = url;
        this.headers = headers == null ? Collections.<Header>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(headers));
        this.body = body;
        this.streaming = streaming;
        this.maxLength = maxLength;
        this.extraInfo = extraInfo;
    }

    public String getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public List<Header> getHeaders() {
        return headers;
    }

    public TypedOutput getBody() {
        return body;
    }

    public boolean isStreaming() {
        return streaming;
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** The request's RequestContext (com.bytedance.ttnet.http), or null. */
    public Object getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Object extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return method + " " + url;
    }
}
