package com.ss.android.ugc.aweme.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.profile.api.UserManager;

/**
 * Told that the signed-in session expired or the login became invalid ("session_expire",
 * "login_invalid"): a signed-in user is logged out, with the notice UserManager shows.
 */
public class SessionExpireReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.i("SessionExpireReceiver", "session ended: " + (intent == null ? null : intent.getAction()));
        if (UserManager.inst().isLogin()) {
            UserManager.inst().forcedLogout();
        }
    }
}
