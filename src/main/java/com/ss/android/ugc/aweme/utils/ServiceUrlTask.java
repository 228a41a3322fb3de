package com.ss.android.ugc.aweme.utils;

import com.bytedance.common.utility.Logger;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.profile.api.UserManager;

/**
 * Run on the UI thread when a request of a signed-in user failed with server error 8 (the
 * session is no longer valid): if the user is still signed in, shows the "sign-in expired"
 * dialog whose confirm button signs out (UserManager.forcedLogout).
 */
public final class ServiceUrlTask implements Runnable {

    private final IUserService userService;
    private final String url;

    public ServiceUrlTask(IUserService userService, String url) {
        this.userService = userService;
        this.url = url;
    }

    @Override
    public void run() {
        if (!userService.isLogin()) {
            return;
        }
        Logger.w("ServiceUrlTask", "session invalid for user " + userService.getCurrentUserID() + " at " + url);
        UserManager.inst().forcedLogout();
    }
}
