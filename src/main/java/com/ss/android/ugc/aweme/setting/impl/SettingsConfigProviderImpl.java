/*
 * Supplies the settings library with its configuration: getConfig bundles the application context,
 * a main-process flag and the two service objects created in the constructor, while getLazyConfig
 * carries the app's update version code. The same request and AB report instances go into every
 * config built, so any state they hold spans calls.
 */
package com.ss.android.ugc.aweme.setting.impl;

import com.bytedance.news.common.service.manager.ServiceManager;
import com.bytedance.news.common.settings.SettingsConfig;
import com.bytedance.news.common.settings.SettingsConfigProvider;
import com.bytedance.news.common.settings.SettingsLazyConfig;
import com.bytedance.services.apm.api.IEnsure;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.aweme.app.AwemeApplication;

public class SettingsConfigProviderImpl implements SettingsConfigProvider {

    private boolean isMainProcess = false;
    private final static String TAG = "SettingsConfigProviderImpl";
    private SettingsRequestServiceImpl settingsRequestService;
    private AbReportServiceImpl settingsAbVersionService;

    public SettingsConfigProviderImpl() {
        settingsRequestService = new SettingsRequestServiceImpl();
        settingsAbVersionService = new AbReportServiceImpl();
        isMainProcess = ToolUtils.isMainProcess(AwemeApplication.getApplication());
    }

    @Override
    public SettingsConfig getConfig() {
        // The process check is redone on each call into a local variable, so the returned config
        // does not read the field set in the constructor.
        boolean isMainProcess = ToolUtils.isMainProcess(AwemeApplication.getApplication());
        return new SettingsConfig.Builder()
                .context(AwemeApplication.getApplication())
                .requestService(settingsRequestService)
                .isMainProcess(isMainProcess)
                .setAbReportService(settingsAbVersionService)
                .build();
    }

    @Override
    public SettingsLazyConfig getLazyConfig() {

        // "0" is the value passed on when reading the update version code throws.
        String updateVersionCode = "0";
        try {
            updateVersionCode = String.valueOf(AwemeApplication.getInstance().getUpdateVersionCode());
        } catch (Exception e) {
            // The failure is reported through IEnsure only when that service is registered; either
            // way a lazy config is still built and returned.
            IEnsure iEnsure = ServiceManager.getService(IEnsure.class);
            if (iEnsure != null) {
                iEnsure.ensureNotReachHere(e, "getLazyConfig");
            }
            e.printStackTrace();
        }
        SettingsLazyConfig settingsLazyConfig = new SettingsLazyConfig.Builder()
                .updateVersionCode(updateVersionCode)
                .build();
        return settingsLazyConfig;
    }
}
