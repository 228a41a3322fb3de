package com.bytedance.auto.lite.base.util;

import com.ss.android.common.applog.TeaAgent;

import java.util.Map;

/**
 * Common query parameters of the older (1.5.8) app's vehicle-server ("stone") requests: the AppLog
 * device and install ids and the app version. The signed content-platform parameters live in
 * network.util.ApiUtils.
 */
public final class ApiUtils {

    private ApiUtils() {
    }

    public static Map<String, Object> addStoneParams(Map<String, Object> params) {
        String deviceId = TeaAgent.getServerDeviceId();
        String installId = TeaAgent.getInstallId();
        params.put("device_id", deviceId == null ? "" : deviceId);
        params.put("iid", installId == null ? "" : installId);
        params.put("version_name", AndroidUtils.getVersion());
        params.put("version_code", AndroidUtils.getVersionCode());
        return params;
    }

    /**
     * Query of the XiGua content list: the signed content-platform params, the category and the
     * cursor of the page to load.
     */
    public static Map<String, Object> getXiGuaContentListParams(String categoryId, String contentCursor) {
        Map<String, Object> params = new java.util.HashMap<>();
        com.bytedance.auto.lite.network.util.ApiUtils.addLingZhiParams(params);
        params.put("category", categoryId);
        params.put("content_cursor", contentCursor);
        return params;
    }
}
