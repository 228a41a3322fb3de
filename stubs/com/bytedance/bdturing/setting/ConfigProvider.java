// Stand-in for the maker's captcha SDK (not served by any registry): what the settings fetch asks of the app.
package com.bytedance.bdturing.setting;

import android.os.Looper;

public interface ConfigProvider {
    Looper getWorkerLooper();

    String getSDKVersion();

    String getChannel();

    String getDeviceId();

    String getInstallId();

    String getLang();

    String getRegion();

    String getUserId();

    String getAppVersion();

    String getAppId();

    String getAppName();
}
