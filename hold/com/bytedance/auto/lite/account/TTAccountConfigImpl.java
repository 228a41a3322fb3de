/*
 * Configures the account module with the stored context, a fixed API host, and this package's
 * captcha, security, monitoring and network implementations. Saved login info, secure captcha and
 * multi-login are all turned on. Each getter for those implementations creates a new instance on
 * every call, so no state is shared between calls.
 */
package com.bytedance.auto.lite.account;

import android.content.Context;

import com.bytedance.auto.lite.account.sec.BdTruingImpl;
import com.bytedance.sdk.account.INetWork;
import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.TTAccountConfig;
import com.ss.android.account.dbtring.IBdTruing;
import com.ss.android.account.sec.IAccountSec;

public class TTAccountConfigImpl implements TTAccountConfig {

    private Context mContext;

    public TTAccountConfigImpl(Context context) {
        mContext = context;
    }

    @Override
    public Context getApplicationContext() {
        // Returns the context exactly as passed to the constructor, with no conversion to the
        // application context.
        return mContext;
    }

    @Override
    public IBdTruing getIBdTruing() {
        return new BdTruingImpl();
    }

    @Override
    public String host() {
        return "api-vehicle.example";
    }

    @Override
    public IAccountSec getISec() {
        return new AccountSecImpl();
    }

    @Override
    public IMonitor getMonitor() {
        return new MonitorImpl();
    }

    @Override
    public INetWork getNetwork() {
        return new NetWorkClient();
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
    public boolean isSupportMultiLogin() {
        return true;
    }
}
