/*
 * Passes the AB SDK version reported by the settings library on to TeaAgent, returning early for
 * null or empty strings so none is forwarded.
 */
package com.ss.android.ugc.aweme.setting.impl;

import android.text.TextUtils;

import com.bytedance.news.common.settings.api.SettingsAbReportService;
import com.ss.android.common.applog.TeaAgent;

public final class AbReportServiceImpl implements SettingsAbReportService {

    @Override
    public final void setAbSDKVersion(String abSDKVersion) {
        if (TextUtils.isEmpty(abSDKVersion)) {
            return;
        }
        TeaAgent.setAbSDKVersion(abSDKVersion);
    }
}
