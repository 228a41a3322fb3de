/*
 * Builds the header map sent with each request. It reads the tokens and device id from
 * AppSettings, adds a lazily defaulted User-Agent, then applies entries from a static list that
 * callers register and remove. That list is shared by every instance, so its entries apply to
 * every request built after they are added.
 */
package cn.lorriren.network;

import android.content.Context;
import android.text.TextUtils;

import cn.lorriren.utils.property.AppSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CommonHeaders {
    private static String userAgent;
    /**
     * Applied in insertion order after the built-in headers. An entry whose name matches an
     * earlier header, User-Agent included, replaces that header's value.
     */
    private static List<HeaderEntry> interceptors = new ArrayList();

    public static class HeaderEntry {
        String name;
        String value;

        public HeaderEntry(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    public static void addInterceptor(HeaderEntry headerEntry) {
        Objects.requireNonNull(headerEntry, "interceptor cannon be null!");
        // HeaderEntry does not override equals, so contains compares identity. Two separate
        // entries with the same name and value are both kept.
        if (interceptors.contains(headerEntry)) {
            return;
        }
        interceptors.add(headerEntry);
    }

    public static String getUserAgent() {
        if (userAgent == null) {
            // userAgent is assigned only here, so the first call fixes it to "default-UA" for the
            // rest of the process.
            userAgent = "default-UA";
        }
        return userAgent;
    }

    public static void removeInterceptor(HeaderEntry headerEntry) {
        if (headerEntry == null) {
            return;
        }
        interceptors.remove(headerEntry);
    }

    public Map<String, String> buildHeaders(Context context) {
        String accessToken = AppSettings.getInstance().getAccessToken();
        String sessionToken = AppSettings.getInstance().getSessionToken();
        String deviceId = AppSettings.getInstance().getDeviceId();
        HashMap hashMap = new HashMap();
        // At most one auth header is sent, and the access token wins. With accessToken "abc" the
        // result is "Authorization: Bearer abc", and the session token is ignored. The session
        // token is used only when the access token is null or empty.
        if (!TextUtils.isEmpty(accessToken)) {
            hashMap.put("Authorization", "Bearer " + accessToken);
        } else if (!TextUtils.isEmpty(sessionToken)) {
            hashMap.put("x-lorriren-token", sessionToken);
        }
        if (!TextUtils.isEmpty(deviceId)) {
            hashMap.put("x-device-id", deviceId);
        }
        hashMap.put("x-ttnet-enabled", "1");
        hashMap.put("User-Agent", getUserAgent());
        for (HeaderEntry headerEntry : interceptors) {
            hashMap.put(headerEntry.name, headerEntry.value);
        }
        // Added after the interceptors, so a registered X-USE-PPE entry is overwritten with "1"
        // whenever PPE is enabled.
        if (AppSettings.getInstance().isPpeEnable()) {
            hashMap.put("X-USE-PPE", "1");
        }
        return hashMap;
    }
}
