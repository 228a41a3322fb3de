package com.bytedance.ug.cloud;

import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

/**
 * Sends cloud events through AppLog.
 */
class AppLogResolver implements IAppLogResolver {
    AppLogResolver() {
        // fails here, not at the first event, when AppLog is not in the app
        AppLogNewUtils.class.getName();
    }

    @Override
    public void onEventV3(String event, JSONObject params) {
        AppLogNewUtils.onEventV3(event, params);
    }
}
