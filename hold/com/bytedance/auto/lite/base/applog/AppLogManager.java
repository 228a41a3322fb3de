/*
 * Sets up the AppLog analytics SDK and keeps the app's device identity in step with it. initAppLog
 * installs DefaultNetworkClient as the default NetworkClient and starts TeaAgent with
 * AppLogContext and the channel from AndroidUtils. It then marks sIsInit and hands the device id,
 * install id and app details to ApiUtils. addDeviceInfoListener copies later changes of device id
 * and install id to SecureSDK and DeviceUtils.
 */
package com.bytedance.auto.lite.base.applog;

import android.content.Context;

import com.bytedance.auto.lite.base.secure.SecureSDK;
import com.bytedance.auto.lite.base.util.AndroidUtils;
import com.bytedance.auto.lite.base.util.ApiUtils;
import com.bytedance.auto.lite.base.util.DeviceUtils;
import com.bytedance.auto.lite.base.util.LogUtils;
import com.bytedance.common.utility.NetworkClient;
import com.ss.android.common.applog.TeaAgent;
import com.ss.android.common.applog.TeaConfigBuilder;
import com.ss.android.common.applog.UrlConfig;
import com.ss.android.deviceregister.DeviceRegisterManager;

import java.net.Proxy;

public class AppLogManager {

    public static final UrlConfig CHINA_BOE = new UrlConfig(
        new String[]{
            Proxy.Type.HTTP + "log.snssdk.com.boe-gateway.byted.org/service/2/app_log/",
            Proxy.Type.HTTP + "applog.snssdk.com.boe-gateway.byted.org/service/2/app_log/"},

        new String[]{
            Proxy.Type.HTTP + "rtlog.snssdk.com.boe-gateway.byted.org/service/2/app_log/",
            Proxy.Type.HTTP + "rtapplog.snssdk.com.boe-gateway.byted.org/service/2/app_log/"},

        new String[]{Proxy.Type.HTTP + "boe.i.snssdk.com/service/2/device_register/", Proxy.Type.HTTP + "boe.i.snssdk.com/service/2/device_register/"},

        Proxy.Type.HTTP + "boe.i.snssdk.com/service/2/app_alert_check/",

        Proxy.Type.HTTP + ".boe-gateway.byted.orglog.snssdk.com/service/2/log_settings/",

        new String[]{
            Proxy.Type.HTTP + "log.snssdk.com.boe-gateway.byted.org/service/2/app_log/",
            Proxy.Type.HTTP + "applog.snssdk.com.boe-gateway.byted.org/service/2/app_log/"},

        Proxy.Type.HTTP + "log.snssdk.com.boe-gateway.byted.org/service/2/log_settings/",
        Proxy.Type.HTTP + "dpprofile.snssdk.com");

    /**
     * Set to true only by initAppLog, after TeaAgent.init returns, and never reset in this class.
     * If init throws, it stays false.
     */
    public static boolean sIsInit = false;

    public static void addDeviceInfoListener() {
        DeviceRegisterManager.addOnDeviceConfigUpdateListener(new DeviceRegisterManager.OnDeviceConfigUpdateListener() {
            @Override
            public void onDeviceRegistrationInfoChanged(String deviceId, String iid) {
                // Each change is logged and then copied to both SecureSDK and DeviceUtils, so both
                // hold the same device id and install id.
                LogUtils.d("AppLogManager", "onDeviceInfoChanged did: " + deviceId + ", iid: " + iid);
                SecureSDK.setDeviceParams(deviceId, iid);
                DeviceUtils.setDevice(deviceId, iid);
            }

            @Override
            public void onDidLoadLocally(boolean b) {

            }

            @Override
            public void onRemoteConfigUpdate(boolean b, boolean b1) {

            }
        });
    }

    public static void initAppLog(Context context) {
        // Installed before TeaAgent.init so the default client is already in place when init runs.
        NetworkClient.setDefault(new DefaultNetworkClient());
        AppLogContext appContext = new AppLogContext(context);
        TeaConfigBuilder configBuilder = TeaConfigBuilder.create(context, true, UrlConfig.CHINA, appContext);
        // The pre-install channel is the same value that AppLogContext.getChannel returns.
        configBuilder.setPreInstallChannelCallback(context1 -> AndroidUtils.getChannel());
        TeaAgent.init(configBuilder.build());
        sIsInit = true;
        // The ids are read back from TeaAgent right after init, so ApiUtils gets whatever the SDK
        // holds at that moment. The listener from addDeviceInfoListener updates SecureSDK and
        // DeviceUtils, not ApiUtils.
        ApiUtils.init(TeaAgent.getServerDeviceId(), appContext.getAid(), TeaAgent.getInstallId(), appContext.getAppName(), appContext.getVersion(), appContext.getVersionCode());
    }
}
