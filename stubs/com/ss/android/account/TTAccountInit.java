// Stand-in for the maker's passport SDK (not served by any registry): the SDK's set-up entry.
package com.ss.android.account;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.account.utils.IProjectMode;
import com.ss.android.TTAccountConfig;
import com.ss.android.TTAccountExtraConfig;

public final class TTAccountInit {

    private static final String TAG = "TTAccountInit";

    private static volatile TTAccountConfig sConfig;
    private static volatile TTAccountExtraConfig sExtraConfig;
    private static volatile IProjectMode sProjectMode;

    private TTAccountInit() {
    }

    /** Keeps the config and initialises the security and captcha parts it names. */
    public static void init(TTAccountConfig config) {
        sConfig = config;
        Context context = config.getApplicationContext();
        if (config.getISec() != null && !config.getISec().init(context)) {
            Log.w(TAG, "account security part failed to initialise");
        }
        if (config.getIBdTruing() != null && !config.getIBdTruing().init(context)) {
            Log.w(TAG, "captcha part failed to initialise");
        }
        Log.i(TAG, "init: host=" + config.host());
    }

    /** The config given to init, or null before init. */
    public static TTAccountConfig getConfig() {
        return sConfig;
    }

    public static void setExtraConfig(TTAccountExtraConfig extraConfig) {
        sExtraConfig = extraConfig;
    }

    /** No project mode is ever set through this stand-in, so this is null (plain https). */
    public static IProjectMode getProjectMode() {
        return sProjectMode;
    }
}
