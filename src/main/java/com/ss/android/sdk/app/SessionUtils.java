/*
 * Pulls the sessionid value out of the WebView cookie store for the API host and returns "" when
 * there is none.
 */
package com.ss.android.sdk.app;

import android.text.TextUtils;
import android.webkit.CookieManager;

import com.ss.android.constants.CommonConstants;

public class SessionUtils {

    public static String tryGetSessionId() {
        String sessionId = null;
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = null;
        if (cookieManager == null) {
            cookies = "";
        } else {
            cookies = cookieManager.getCookie(CommonConstants.API_URL_PREFIX_I);
        }
        if (!TextUtils.isEmpty(cookies)) {
            // Cookie pairs are split on ";" and then "="; only the name is trimmed. A value that
            // itself contains "=" keeps only its first part, so "sessionid=ab=c" yields "ab".
            for (String fd : cookies.split(";")) {
                String[] kv = fd.split("=");
                if (kv.length >= 2 && kv[0].trim().equals("sessionid")) {
                    sessionId = kv[1];
                    break;
                }
            }
        }
        // Never returns null, so callers can use the result without a null check.
        return sessionId != null ? sessionId : "";
    }
}
