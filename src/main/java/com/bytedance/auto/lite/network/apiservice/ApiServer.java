package com.bytedance.auto.lite.network.apiservice;

import com.bytedance.auto.lite.network.api.Api;

/**
 * The app's REST services on Api.DOMAIN: getServer() is the main Api, getServer(cls) any other
 * service interface on the same host. Services are built once and shared (ApiServiceManager).
 */
public final class ApiServer {

    private static final ApiServer INSTANCE = new ApiServer();

    private ApiServer() {
    }

    public static ApiServer getInstance() {
        return INSTANCE;
    }

    public Api getServer() {
        return getServer(Api.class);
    }

    public <T> T getServer(Class<T> cls) {
        return ApiServiceManager.INSTANCE.getContentApiService(cls, Api.DOMAIN);
    }
}
