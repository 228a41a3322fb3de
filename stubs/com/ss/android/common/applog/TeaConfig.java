// Stand-in for the maker's applog SDK (not served by any registry): what TeaAgent.init is given.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.bdinstall.intf.IAppTraitCallback;
import com.ss.android.common.AppContext;
import com.ss.android.deviceregister.PreInstallChannelCallback;

public class TeaConfig {

    final Context context;
    final boolean autoActive;
    final UrlConfig urlConfig;
    final AppContext appContext;
    final PreInstallChannelCallback preInstallChannelCallback;
    final IAppTraitCallback appTraitCallback;
    final Bundle customerHeader;
    final AppLog.ILogEncryptConfig encryptConfig;

    TeaConfig(TeaConfigBuilder builder) {
        this.context = builder.context;
        this.autoActive = builder.autoActive;
        this.urlConfig = builder.urlConfig;
        this.appContext = builder.appContext;
        this.preInstallChannelCallback = builder.preInstallChannelCallback;
        this.appTraitCallback = builder.appTraitCallback;
        this.customerHeader = builder.customerHeader;
        this.encryptConfig = builder.encryptConfig;
    }
}
