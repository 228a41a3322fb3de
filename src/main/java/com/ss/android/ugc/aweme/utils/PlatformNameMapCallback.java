package com.ss.android.ugc.aweme.utils;

import android.util.Log;

import com.ss.android.account.session.AccountManager;
import com.ss.android.ugc.aweme.profile.api.UserApi;
import com.ss.android.ugc.aweme.profile.api.UserManager;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.concurrent.Callable;

/**
 * Run in the background after the account was refreshed: while signed in, fetches the user again
 * and merges it into UserManager, so the SDK's user (name, avatar, bound platforms) follows the
 * account. Returns the fetched user, or null when signed out or the fetch gave nothing.
 */
public final class PlatformNameMapCallback implements Callable<User> {

    static final String USER_URL = "https://api.example/aweme/v1/user/";

    @Override
    public User call() {
        AccountManager account = AccountManager.getInstance();
        if (account.loggedIn == null || !account.loggedIn.get() || !UserManager.inst().isLogin()) {
            Log.i(PlatformNameMap.TAG, "not signed in, nothing to refresh");
            return null;
        }
        User user = UserApi.fetchUser(USER_URL);
        if (user != null) {
            UserManager.inst().updateCurUser(user);
        }
        Log.i(PlatformNameMap.TAG, "user refreshed: " + (user != null));
        return user;
    }
}
