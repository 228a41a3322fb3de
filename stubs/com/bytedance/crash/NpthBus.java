// Stand-in for the maker's crash SDK "Npth" (not served by any registry): the SDK's shared state,
// the application context and the common params handed to Npth.init.
package com.bytedance.crash;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class NpthBus {

    private static volatile Context sContext;
    private static volatile ICommonParams sParams;
    private static final String BYTRACE_ID = UUID.randomUUID().toString();

    private NpthBus() {
    }

    static void init(Context context, ICommonParams params) {
        sContext = context != null && context.getApplicationContext() != null ? context.getApplicationContext() : context;
        sParams = params;
    }

    public static Context getApplicationContext() {
        return sContext;
    }

    public static CommonParams getCommonParams() {
        return new CommonParams(sParams);
    }

    /** The SDK's settings; of them only the device id is read, and it is the common params' one. */
    public static CommonParams getSettingManager() {
        return new CommonParams(sParams);
    }

    /** One id for this process's traces. */
    public static String getByTraceId() {
        return BYTRACE_ID;
    }

    public static String newNativeUUID() {
        return UUID.randomUUID().toString();
    }

    /** The app's common params as the SDK reads them; empty values before Npth.init. */
    public static final class CommonParams {
        private final ICommonParams params;

        CommonParams(ICommonParams params) {
            this.params = params;
        }

        public Map<String, Object> getParamsMap() {
            Map<String, Object> map = params != null ? params.getCommonParams() : null;
            return map != null ? map : new HashMap<>();
        }

        public String getAid() {
            Object aid = getParamsMap().get("aid");
            return aid != null ? String.valueOf(aid) : null;
        }

        public long getUserId() {
            return params != null ? params.getUserId() : 0;
        }

        public String getDeviceId() {
            return params != null ? params.getDeviceId() : null;
        }
    }
}
