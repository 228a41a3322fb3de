// Stand-in for the maker's ByteBridge JS bridge SDK (not served by any registry): thread and URL
// helpers of the bridge.
package com.bytedance.sdk.bytebridge.base.utils;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class BridgeUtils {
    private static volatile Handler mainHandler;

    private BridgeUtils() {
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static Handler getMainHandler() {
        if (mainHandler == null) {
            synchronized (BridgeUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        return mainHandler;
    }

    /** True for http:// and https:// URLs, in any letter case. */
    public static boolean isHttpUrl(String url) {
        if (url == null) {
            return false;
        }
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /** The host of url, or null when it has none or does not parse. */
    public static String parseUriHost(String url) {
        try {
            return Uri.parse(url).getHost();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** "app.getAppInfo" gives "getAppInfo"; a name without a namespace is returned as it is. */
    public static String getBridgeNameWithoutNamespace(String bridgeName) {
        if (bridgeName == null) {
            return null;
        }
        int dot = bridgeName.lastIndexOf('.');
        return dot >= 0 ? bridgeName.substring(dot + 1) : bridgeName;
    }
}
