// Stand-in for the maker's passport SDK (not served by any registry): the host's configuration of the
// SDK, given to TTAccountInit.init.
package com.ss.android;

import android.content.Context;

import com.bytedance.sdk.account.INetWork;
import com.bytedance.sdk.account.utils.IMonitor;
import com.ss.android.account.dbtring.IBdTruing;
import com.ss.android.account.sec.IAccountSec;

public interface TTAccountConfig {

    Context getApplicationContext();

    /** The passport host, without scheme. */
    String host();

    INetWork getNetwork();

    IMonitor getMonitor();

    IAccountSec getISec();

    IBdTruing getIBdTruing();

    boolean isSupportMultiLogin();

    boolean isLocalTest();

    boolean isSaveLoginInfo();

    boolean isSecureCaptchaEnabled();
}
