/*
 * Hands out API service objects for two open platforms by asking ApiServiceManager for a content
 * service bound to each fixed base URL.
 */
package com.bytedance.auto.lite.account.api;

import com.bytedance.auto.lite.network.apiservice.ApiServiceManager;

public class AccountServer {

    public static DouYinApi getServerDouYin() {
        return ApiServiceManager.INSTANCE.getContentApiService(DouYinApi.class, "https://open.douyin.com");
    }

    public static TouTiaoApi getServerTouTiao() {
        return ApiServiceManager.INSTANCE.getContentApiService(TouTiaoApi.class, "https://open.snssdk.com");
    }
}
