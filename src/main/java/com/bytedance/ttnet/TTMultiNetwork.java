/*
 * Passes a request to turn multi-network mode on or off to the shared Cronet client, built from
 * the app context, and reports its answer as a boolean.
 */
package com.bytedance.ttnet;

import com.bytedance.frameworks.baselib.network.http.cronet.impl.SsCronetHttpClient;

public class TTMultiNetwork {
    private static final String TAG = "TTMultiNetwork";

    /**
     * Throws rather than returning null when Cronet is off; the caller turns that into false.
     */
    private static SsCronetHttpClient getCronetHttpClient() {
        if (!HttpClient.isCronetClientEnable()) {
            throw new UnsupportedOperationException("Cronet is not enabled");
        }
        return SsCronetHttpClient.inst(TTNetInit.getTTNetDepend().getContext());
    }

    public static boolean notifySwitchToMultiNetwork(boolean enable) {
        try {
            SsCronetHttpClient cronetHttpClient = getCronetHttpClient();
            if (cronetHttpClient != null) {
                return cronetHttpClient.notifySwitchToMultiNetwork(enable);
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
