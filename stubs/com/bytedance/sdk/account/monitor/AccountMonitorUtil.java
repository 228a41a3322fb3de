// Stand-in for the maker's account SDK (passport, not served by any registry): the SDK's monitor
// events, sent to the app's event log.
package com.bytedance.sdk.account.monitor;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class AccountMonitorUtil {
    private AccountMonitorUtil() {
    }

    /** A third-party platform's step (e.g. "auth") ended: status 1 success, 0 failure. */
    public static void platformAuthEvent(String platform, String step, int status, String errorCode,
            String errorMsg, boolean isCancel, JSONObject extra) {
        JSONObject params = new JSONObject();
        try {
            params.put("platform", platform);
            params.put("step", step);
            params.put("status", status);
            params.put("error_code", errorCode);
            params.put("error_msg", errorMsg);
            params.put("is_cancel", isCancel ? 1 : 0);
            if (extra != null) {
                params.put("extra", extra);
            }
        } catch (JSONException ignored) {
        }
        AppLogNewUtils.onEventV3("passport_platform_auth", params);
    }
}
