/*
 * Caches the current network type in a static field. getCurrentNetworkType returns the cache, or
 * queries NetworkUtils while the cache is null or NONE. Only isWifi writes a queried value into
 * the cache. setCurrentNetworkType is ignored until the cache is non-null, so isWifi must run
 * first. The field is read and written without synchronization.
 */
package com.ss.android.ugc.aweme.framework.manager;

import android.content.Context;

import com.ss.android.common.util.NetworkUtils;
import com.ss.android.common.util.NetworkUtils.NetworkType;

/**
 * @Description 管理网络状态
 */
public class NetworkManager {

    public static NetworkType getCurrentNetworkType(Context context) {
        // The queried value is not stored here, so each call queries again until isWifi fills the
        // cache.
        if (currentNetworkType == null || currentNetworkType == NetworkType.NONE) {
            return NetworkUtils.getNetworkType(context);
        }
        return currentNetworkType;
    }

    public static void setCurrentNetworkType(NetworkType type) {
        // 保证在检测网络类型之后设置
        if (currentNetworkType == null) {
            return;
        }
        currentNetworkType = type;
    }

    private static NetworkType currentNetworkType;

    public static boolean isMobile(Context context) {
        NetworkType mobileType = getCurrentNetworkType(context);
        // Only the four mobile types count; WIFI, NONE and other values give false.
        return NetworkType.MOBILE_2G == mobileType
                || NetworkType.MOBILE_3G == mobileType
                || NetworkType.MOBILE_4G == mobileType
                || NetworkType.MOBILE == mobileType;
    }

    public static boolean isWifi(Context context) {
        if (currentNetworkType == null || currentNetworkType == NetworkType.NONE) {
            currentNetworkType = NetworkUtils.getNetworkType(context);
        }
        return currentNetworkType == NetworkType.WIFI;
    }
}
