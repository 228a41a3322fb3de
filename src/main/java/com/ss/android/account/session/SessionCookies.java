/*
 * Returns the value of the first "sessionid" cookie stored for the API host, or "" when there is
 * no cookie manager or no such cookie. For example, "a=1; sessionid=abc" yields "abc".
 */
package com.ss.android.account.session;

import android.text.TextUtils;
import android.webkit.CookieManager;

public final class SessionCookies {
    public static String getSessionId() {
        CookieManager instance = CookieManager.getInstance();
        String cookies;
        if (instance == null) {
            cookies = "";
        } else {
            cookies = instance.getCookie("https://api.example");
        }
        if (!TextUtils.isEmpty(cookies)) {
            for (String item : cookies.split(";")) {
                String[] subItems = item.split("=");
                if (subItems.length >= 2 && subItems[0].trim().equals("sessionid")) {
                    return subItems[1];
                }
            }
        }
        return "";
    }
}
