/*
 * Decides whether a concrete URL fits a registered pattern, and splits URLs into path segments for
 * extracting extras.
 */
package com.ss.android.ugc.aweme.lifecycle;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class UrlMatcher {
    public static boolean matches(String url, String url2) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url2)) {
            return false;
        }
        Uri path = Uri.parse(url);
        Uri path2 = Uri.parse(url2);

        if (!TextUtils.equals(path.getScheme(), path2.getScheme())) {
            return false;
        } else if (!TextUtils.equals(path.getHost(), path2.getHost())) {
            return false;
        }

        List<String> segments = path.getPathSegments();
        List<String> segments2 = path2.getPathSegments();
        // Unequal counts are rejected early, which keeps the index loop below and ActivityRouter's
        // segment pairing in range.
        if (segments.size() != segments2.size()) {
            return false;
        } else {
            int l = segments.size();
            for (int i = 0; i < l; i++) {
                // segments starting with ":" are placeholders and match anything
                if (!segments.get(i).startsWith(":")
                        && !segments.get(i).equals(segments2.get(i))) {
                    return false;
                }
            }
        }

        Set<String> params = path.getQueryParameterNames();
        if (params != null && params.size() != 0) {
            Set<String> params2 = path2.getQueryParameterNames();

            Iterator<String> iterator1 = params.iterator();
            Iterator<String> iter2 = params2.iterator();

            while (iterator1.hasNext()) {
                if (!iter2.hasNext()) {
                    return false;
                } else if (!TextUtils.equals(iterator1.next(), iter2.next())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Returns an empty list for null or empty input, so callers can take size() without a null
     * check.
     */
    public static List<String> getPathSegments(String url) {
        return TextUtils.isEmpty(url) ? new ArrayList<String>() : Uri.parse(url).getPathSegments();
    }
}
