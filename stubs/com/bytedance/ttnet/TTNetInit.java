// Stand-in for the maker's TTNet SDK (com.bytedance.ttnet, not served by any registry): start-up of
// the network stack. The Cronet kernel is not rebuilt: requests go through OkHttp
// (com.bytedance.retrofit2.HttpEngine), so the Cronet-only steps have nothing to do.
package com.bytedance.ttnet;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.frameworks.baselib.network.http.NetworkParams;
import com.bytedance.ttnet.http.HttpRequestInfo;

public final class TTNetInit {
    private static final String TAG = "TTNetInit";

    public enum ENV {
        DEBUG,
        RELEASE
    }

    private static volatile ITTNetDepend sDepend;
    private static volatile ENV sEnv = ENV.RELEASE;

    private TTNetInit() {
    }

    public static void setTTNetDepend(ITTNetDepend depend) {
        sDepend = depend;
    }

    /** The depend set by setTTNetDepend, or null before it. */
    public static ITTNetDepend getTTNetDepend() {
        return sDepend;
    }

    /**
     * Installs the hooks every request goes through: apiProcessHook adds the common parameters and
     * hears each result; monitorProcessHook hears each result with its timings. The other
     * arguments (the callers pass null and two flags) only concern the Cronet kernel.
     */
    public static void tryInitTTNet(Context context, Application application,
                                    NetworkParams.ApiProcessHook<HttpRequestInfo> apiProcessHook,
                                    NetworkParams.MonitorProcessHook<HttpRequestInfo> monitorProcessHook,
                                    Object commandListener, boolean flag1, boolean flag2) {
        NetworkParams.setApiProcessHook(apiProcessHook);
        NetworkParams.setMonitorProcessHook(monitorProcessHook);
        Log.i(TAG, "network stack ready (OkHttp), api hook " + (apiProcessHook != null)
                + ", monitor hook " + (monitorProcessHook != null));
    }

    /** No Cronet kernel to load in this build. */
    public static void preInitCronetKernel() {
    }

    /** Names the Cronet cookie store; cookies here go through java.net.CookieHandler instead. */
    public static void useCustomizedCookieStoreName() {
    }

    /** Cronet start-up wait; requests here start at once. */
    public static void setFirstRequestWaitTime(long waitTimeMs) {
    }

    public static ENV getEnv() {
        return sEnv;
    }

    public static void setEnv(ENV env) {
        if (env != null) {
            sEnv = env;
        }
    }
}
