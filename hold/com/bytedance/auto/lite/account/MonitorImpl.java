/*
 * Sends account-module monitoring to app logging: events go to the V3 event call, and login info
 * sets the log user id and session key.
 */
package com.bytedance.auto.lite.account;

import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

public class MonitorImpl implements IMonitor {
    @Override
    public void onEvent(String event, JSONObject eventParams) {
        AppLogNewUtils.onEventV3(event, eventParams);
    }

    @Override
    public void setAppLogInfo(long userId, String sessionKey) {
        AppLog.setUserId(userId);
        TeaAgent.setSessionKey(sessionKey);
    }
}
