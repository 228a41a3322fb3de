// Stand-in for the maker's Retrofit fork (com.bytedance.retrofit2, not served by any registry):
// the error an RxJava2CallAdapterFactory stream emits for an HTTP status outside 200..299.
package com.bytedance.retrofit2.rxjava2.adapter;

public class HttpException extends RuntimeException {
    private final int code;

    public HttpException(int code, String message) {
        super("HTTP " + code + " " + message);
        this.code = code;
    }

    public int code() {
        return code;
    }
}
