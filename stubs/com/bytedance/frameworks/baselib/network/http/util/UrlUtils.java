// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): splits a URL for building a service against its origin.
package com.bytedance.frameworks.baselib.network.http.util;

import android.util.Pair;

import java.util.Map;

import okhttp3.HttpUrl;

public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Splits "https://host:8080/a/b?x=1&y=2" into ("https://host:8080", "/a/b"). With a non-null
     * map the query parameters (decoded) are put into it and left out of the path; with a null
     * map the path keeps its query ("/a/b?x=1&y=2"). Returns null for a URL that does not parse.
     */
    public static Pair<String, String> parseUrl(String url, Map<String, String> queryOut) {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            return null;
        }
        StringBuilder origin = new StringBuilder(parsed.scheme()).append("://").append(parsed.host());
        if (parsed.port() != HttpUrl.defaultPort(parsed.scheme())) {
            origin.append(':').append(parsed.port());
        }
        String path = parsed.encodedPath();
        if (queryOut != null) {
            for (int i = 0; i < parsed.querySize(); i++) {
                String value = parsed.queryParameterValue(i);
                queryOut.put(parsed.queryParameterName(i), value != null ? value : "");
            }
        } else if (parsed.encodedQuery() != null) {
            path = path + "?" + parsed.encodedQuery();
        }
        return new Pair<>(origin.toString(), path);
    }
}
