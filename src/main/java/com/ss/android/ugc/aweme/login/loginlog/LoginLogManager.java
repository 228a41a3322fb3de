package com.ss.android.ugc.aweme.login.loginlog;

/**
 * Records sign-out steps in LoginLogStore: log(event, detail, success, action), e.g.
 * ("user_click_loginout", "", false, "user_login_out").
 */
public final class LoginLogManager {

    private static final LoginLogManager INSTANCE = new LoginLogManager();

    public static LoginLogManager getInstance() {
        return INSTANCE;
    }

    public void log(String event, String detail, boolean success, String action) {
        LoginLogStore.getInstance().add("", event, success, action, "", detail);
    }
}
