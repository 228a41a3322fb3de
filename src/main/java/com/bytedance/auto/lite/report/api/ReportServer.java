/*
 * Returns a ReportApi client from the shared ApiServiceManager, bound to ReportApi.DOMAIN as its
 * base URL.
 */
package com.bytedance.auto.lite.report.api;

import com.bytedance.auto.lite.network.apiservice.ApiServiceManager;

public class ReportServer {

    public static ReportApi getServer() {
        return ApiServiceManager.INSTANCE.getContentApiService(ReportApi.class, ReportApi.DOMAIN);
    }

}
