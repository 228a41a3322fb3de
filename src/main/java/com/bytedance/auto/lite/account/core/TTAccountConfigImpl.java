/*
 * Supplies the account SDK's configuration. It fixes the flags (multi-login on, login info saved,
 * secure captcha on, local test off), a fixed API host, and the stored Context as the application
 * context. The getters for the verification, monitor, security and network helpers build a new
 * instance on every call, so callers never share one object.
 */
package com.bytedance.auto.lite.account.core;

import android.content.Context;

import com.bytedance.sdk.account.INetWork;
import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.TTAccountConfig;
import com.ss.android.account.dbtring.IBdTruing;
import com.ss.android.account.sec.IAccountSec;

public class TTAccountConfigImpl implements TTAccountConfig {

    private final Context mContext;

    /**
     * getApplicationContext returns this context exactly as given.
     */
    public TTAccountConfigImpl(Context context) {
        mContext = context;
    }

    @Override
    public boolean isSupportMultiLogin() {
        return true;
    }

    @Override
    public IBdTruing getIBdTruing() {
        return new BdTruingImpl();
    }

    @Override
    public IMonitor getMonitor() {
        return new MonitorImpl();
    }

    @Override
    public String host() {
        return "api.service.example";
    }

    @Override
    public IAccountSec getISec() {
        return new AccountSecImpl();
    }

    @Override
    public INetWork getNetwork() {
        return new NetWorkClient();
    }

    @Override
    public boolean isLocalTest() {
        return false;
    }

    @Override
    public boolean isSaveLoginInfo() {
        return true;
    }

    @Override
    public boolean isSecureCaptchaEnabled() {
        return true;
    }

    @Override
    public Context getApplicationContext() {
        return mContext;
    }
}
