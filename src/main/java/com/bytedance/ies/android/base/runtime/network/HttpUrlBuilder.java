/*
 * Parses a url once into an Android Uri.Builder, appends each key and value as an encoded query
 * parameter in call order, and renders the result as a string.
 */
package com.bytedance.ies.android.base.runtime.network;

import android.net.Uri;

/** Adds query params to a url. */
public class HttpUrlBuilder {
    private final Uri.Builder builder;

    public HttpUrlBuilder(String url) {
        builder = Uri.parse(url).buildUpon();
    }

    public HttpUrlBuilder addParam(String key, String value) {
        builder.appendQueryParameter(key, value);
        return this;
    }

    public String build() {
        return builder.build().toString();
    }
}
