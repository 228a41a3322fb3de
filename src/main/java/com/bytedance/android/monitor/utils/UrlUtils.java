/*
 * Splits a URL into host and path using java.net.URL.
 */
package com.bytedance.android.monitor.utils;

import java.net.URL;

public class UrlUtils {
    public static String[] getHostAndPath(String urlString) {
        String[] resultArray = new String[]{"", ""};
        try {
            URL url = new URL(urlString);
            String host = url.getHost();
            String path = url.getPath();
            resultArray[0] = host;
            resultArray[1] = path;
        } catch (Exception e) {
        }
        return resultArray;
    }
}
