/*
 * Helpers for URL text: parseQuery splits a query string into a flat list that alternates decoded
 * names and values, and decodeUrl percent-decodes a whole URL as UTF-8.
 */
package com.ss.android.ugc.aweme.app.network;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public final class UrlUtils {
    /**
     * Returns the pairs in order as [name0, value0, name1, value1, ...]. A segment without the
     * name/value character gives a null value. A query ending in the segment separator gives a
     * final empty name with a null value.
     */
    public static List<String> parseQuery(String query) {
        List<String> result = new ArrayList();
        int start1 = 0;
        while (start1 <= query.length()) {
            int end1 = query.indexOf(38, start1);
            if (end1 == -1) {
                end1 = query.length();
            }
            int midposition = query.indexOf(61, start1);
            // A name/value character found past end1 belongs to a later segment, so this segment
            // counts as a name with no value.
            if (midposition == -1 || midposition > end1) {
                // The one-argument decode uses the platform default charset.
                result.add(URLDecoder.decode(query.substring(start1, end1)));
                result.add(null);
            } else {
                result.add(URLDecoder.decode(query.substring(start1, midposition)));
                result.add(URLDecoder.decode(query.substring(midposition + 1, end1)));
            }
            // Steps past the separator; once start passes the length, the loop ends.
            start1 = end1 + 1;
        }
        return result;
    }

    public static String decodeUrl(String url) {
        // Null and empty input come back unchanged.
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return URLDecoder.decode(url);
        }
    }
}
