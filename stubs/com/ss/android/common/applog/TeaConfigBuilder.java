// Stand-in for the maker's applog SDK (not served by any registry): builds the TeaConfig.
package com.ss.android.common.applog;

import android.content.Context;
import android.os.Bundle;

import com.bytedance.bdinstall.intf.IAppTraitCallback;
import com.ss.android.common.AppContext;
import com.ss.android.deviceregister.PreInstallChannelCallback;

public class TeaConfigBuilder {

    final Context context;
    final boolean autoActive;
    final UrlConfig urlConfig;
    final AppContext appContext;
    PreInstallChannelCallback preInstallChannelCallback;
    IAppTraitCallback appTraitCallback;
    Bundle customerHeader;
    AppLog.ILogEncryptConfig encryptConfig;

    private TeaConfigBuilder(Context context, boolean autoActive, UrlConfig urlConfig, AppContext appContext) {
        this.context = context;
        this.autoActive = autoActive;
        this.urlConfig = urlConfig;
        this.appContext = appContext;
    }

    public static TeaConfigBuilder create(Context context, boolean autoActive, UrlConfig urlConfig, AppContext appContext) {
        return new TeaConfigBuilder(context, autoActive, urlConfig, appContext);
    }

    public TeaConfigBuilder setPreInstallChannelCallback(PreInstallChannelCallback callback) {
        this.preInstallChannelCallback = callback;
        return this;
    }

    public TeaConfigBuilder setAppTraitCallback(IAppTraitCallback callback) {
        this.appTraitCallback = callback;
        return this;
    }

    /** Extra header values for the register header and the applog header. */
    public TeaConfigBuilder setCustomerHeader(Bundle header) {
        this.customerHeader = header;
        return this;
    }

    public TeaConfigBuilder setEncryptConfig(AppLog.ILogEncryptConfig encryptConfig) {
        this.encryptConfig = encryptConfig;
        return this;
    }

    public TeaConfig build() {
        return new TeaConfig(this);
    }
}
