package com.ss.android.newmedia;

import android.content.Context;
import android.text.TextUtils;

/** Helpers of the old media code: an api failure's error code, and whether two urls are one page. */
public class AppUtil {
    /** The error code (CommonConstants.OP_ERROR_*) of a failed api call. */
    public static int checkApiException(Context context, Throwable t) {
        return WebUtils.toErrorCode(context, t);
    }

    /** The same page: equal once a fragment ("#...") and a trailing slash are dropped. */
    public static boolean isSameUrl(String url, String other) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(other)) {
            return false;
        }
        return pageOf(url).equals(pageOf(other));
    }

    private static String pageOf(String url) {
        int hash = url.indexOf('#');
        String page = hash >= 0 ? url.substring(0, hash) : url;
        return page.endsWith("/") ? page.substring(0, page.length() - 1) : page;
    }
}
