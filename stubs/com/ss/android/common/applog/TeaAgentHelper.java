// Stand-in for the maker's applog SDK (not served by any registry): the app's extra header values,
// read each time the applog header is built.
package com.ss.android.common.applog;

import java.util.Map;

public final class TeaAgentHelper {

    public interface ExtraParamsCallback {
        Map<String, String> getExtraParams();
    }

    private static volatile ExtraParamsCallback sExtraParams;

    private TeaAgentHelper() {
    }

    public static void setExtraParams(ExtraParamsCallback callback) {
        sExtraParams = callback;
    }

    static ExtraParamsCallback getExtraParams() {
        return sExtraParams;
    }
}
