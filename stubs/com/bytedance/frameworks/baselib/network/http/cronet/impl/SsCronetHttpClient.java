// Stand-in for the maker's network framework (com.bytedance.frameworks.baselib.network, not served
// by any registry): the Cronet client. This build has no Cronet kernel: HttpClient.isCronetClientEnable()
// is false, so TTMultiNetwork never reaches this class; if it does, multi-network switching is
// reported as not done.
package com.bytedance.frameworks.baselib.network.http.cronet.impl;

import android.content.Context;

public final class SsCronetHttpClient {
    private static volatile SsCronetHttpClient sInstance;

    private SsCronetHttpClient() {
    }

    public static SsCronetHttpClient inst(Context context) {
        if (sInstance == null) {
            synchronized (SsCronetHttpClient.class) {
                if (sInstance == null) {
                    sInstance = new SsCronetHttpClient();
                }
            }
        }
        return sInstance;
    }

    /** Switching networks needs the Cronet kernel, which is absent: always false. */
    public boolean notifySwitchToMultiNetwork(boolean enable) {
        return false;
    }
}
