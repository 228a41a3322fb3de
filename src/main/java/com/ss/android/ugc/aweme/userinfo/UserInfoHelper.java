package com.ss.android.ugc.aweme.userinfo;

import android.os.Message;

import com.ss.android.account.session.AccountManager;
import com.ss.android.account.session.UserInfoTask;

/**
 * Takes the signed-in user's info fetched after a login into the account session, as the
 * session's own user-info refresh would.
 */
public final class UserInfoHelper {
    private UserInfoHelper() {
    }

    public static void setUserInfo(UserInfoTask.UserInfoResult userInfo) {
        Message message = Message.obtain();
        message.obj = userInfo;
        AccountManager.getInstance().applyAccountInfo(message);
    }
}
