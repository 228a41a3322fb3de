/*
 * Helpers that pull parts out of a URL string, returning an empty string when parsing throws.
 */
package com.bytedance.android.monitor.util;

import android.net.Uri;
import android.text.TextUtils;

public class UrlUtil {
    public static String getHost(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            return uri.getHost();
        } catch (Exception e) {
        }
        return "";
    }

    public static String getPath(String urlString) {
        try {
            Uri uri = Uri.parse(urlString);
            return uri.getPath();
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatUrlKey(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        int index = url.indexOf("?");
        if (index < 0) {
            return url;
        }
        return url.substring(0, index);
    }
}
