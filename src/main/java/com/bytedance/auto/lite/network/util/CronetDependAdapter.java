package com.bytedance.auto.lite.network.util;

import com.bytedance.auto.lite.base.util.LogUtils;

/**
 * Hands the app's side of the Cronet kernel's dependencies to the network library before it
 * starts (TTNetManager.initTTNet). The network stack here runs on OkHttp, with no Cronet kernel
 * to take them, so inJect() only installs the adapter once and notes it.
 */
public final class CronetDependAdapter {

    private static final String TAG = "CronetDependAdapter";
    private static volatile CronetDependAdapter sInstance;

    private CronetDependAdapter() {
    }

    public static void inJect() {
        if (sInstance == null) {
            synchronized (CronetDependAdapter.class) {
                if (sInstance == null) {
                    sInstance = new CronetDependAdapter();
                    LogUtils.i(TAG, "installed; no Cronet kernel in this network stack");
                }
            }
        }
    }
}
