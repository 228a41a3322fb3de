// Stand-in for the maker's common util SDK (not served by any registry): adds query parameters to
// a URL, encoded.
package com.ss.android.common.util;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class UrlBuilder {

    private final String url;
    private final List<String[]> params = new ArrayList<>();

    public UrlBuilder(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        if (key != null && value != null) {
            params.add(new String[]{key, value});
        }
    }

    public void addParam(String key, int value) {
        addParam(key, String.valueOf(value));
    }

    public void addParam(String key, long value) {
        addParam(key, String.valueOf(value));
    }

    public void addParam(String key, double value) {
        addParam(key, String.valueOf(value));
    }

    /** The URL with the parameters appended to its query (before any fragment). */
    public String build() {
        String base = url == null ? "" : url;
        if (params.isEmpty()) {
            return base;
        }
        int hash = base.indexOf('#');
        String fragment = hash >= 0 ? base.substring(hash) : "";
        StringBuilder sb = new StringBuilder(hash >= 0 ? base.substring(0, hash) : base);
        char last = sb.length() > 0 ? sb.charAt(sb.length() - 1) : '?';
        boolean first = sb.indexOf("?") < 0;
        for (String[] p : params) {
            if (first) {
                sb.append('?');
                first = false;
            } else if (last != '?' && last != '&') {
                sb.append('&');
            }
            sb.append(Uri.encode(p[0])).append('=').append(Uri.encode(p[1]));
            last = 'x';
        }
        return sb.append(fragment).toString();
    }

    @Override
    public String toString() {
        return build();
    }
}
