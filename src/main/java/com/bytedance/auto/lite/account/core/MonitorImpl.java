/*
 * Implements IMonitor by forwarding each event and its JSON unchanged to AppLogNewUtils.onEventV3.
 * It sets the user id on AppLog and the session key on TeaAgent.
 */
package com.bytedance.auto.lite.account.core;

import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.common.applog.AppLog;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.lib.AppLogNewUtils;

import org.json.JSONObject;

public class MonitorImpl implements IMonitor {
  @Override
  public void onEvent(String event, JSONObject jsonObject) {
    AppLogNewUtils.onEventV3(event, jsonObject);
  }

  @Override
  public void setAppLogInfo(long userId, String sessionKey) {
    AppLog.setUserId(userId);
    TeaAgent.setSessionKey(sessionKey);
  }
}
