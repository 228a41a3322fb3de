package com.bytedance.auto.lite.network.util;

import com.bytedance.auto.lite.base.util.Utils;
import com.ss.android.common.applog.TeaAgent;

import java.util.Map;

/**
 * Common query parameters of the content-platform ("LingZhi") requests: a fresh timestamp and
 * nonce, the partner name, the device id, and a signature over them (Utils.getSignature).
 */
public final class ApiUtils {

    private static final String PARTNER = "smartcar_api";
    private static final String PARTNER_SECRET = "YOUR_PARTNER_SECRET";

    private ApiUtils() {
    }

    public static void addLingZhiParams(Map<String, ? super String> params) {
        long timestamp = Utils.getTimestamp();
        long nonce = Utils.getNonce();
        String deviceId = TeaAgent.getServerDeviceId();
        if (deviceId == null) {
            deviceId = "";
        }
        params.put("timestamp", String.valueOf(timestamp));
        params.put("nonce", String.valueOf(nonce));
        params.put("partner", PARTNER);
        params.put("uuid", deviceId);
        params.put("signature", Utils.getSignature(PARTNER_SECRET, timestamp, nonce, deviceId));
    }
}
