// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): appends query parameters to a URL.
package com.bytedance.frameworks.baselib.network.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class UrlBuilder {
    private final String url;
    private final Map<String, String> params = new LinkedHashMap<>();

    public UrlBuilder(String url) {
        this.url = url == null ? "" : url;
    }

    /** A later value for the same name replaces the earlier one; a null name is ignored. */
    public void addParam(String name, String value) {
        if (name != null) {
            params.put(name, value == null ? "" : value);
        }
    }

    /** A copy of the parameters added so far, in order. */
    public Map<String, String> getParams() {
        return new LinkedHashMap<>(params);
    }

    /** The URL with the added parameters encoded after "?" (or "&" when it already has a query). */
    public String build() {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        int hash = url.indexOf('#');
        String fragment = "";
        if (hash >= 0) {
            fragment = url.substring(hash);
            sb.setLength(hash);
        }
        char separator = sb.indexOf("?") >= 0 ? '&' : '?';
        if (sb.length() > 0 && (sb.charAt(sb.length() - 1) == '?' || sb.charAt(sb.length() - 1) == '&')) {
            separator = 0;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (separator != 0) {
                sb.append(separator);
            }
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
            separator = '&';
        }
        return sb.append(fragment).toString();
    }

    @Override
    public String toString() {
        return build();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
