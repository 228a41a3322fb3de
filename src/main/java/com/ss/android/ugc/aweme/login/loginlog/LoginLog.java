package com.ss.android.ugc.aweme.login.loginlog;

/**
 * Records one sign-in step in LoginLogStore (used by the super-app sign-in sync).
 */
public final class LoginLog {

    private static final LoginLog INSTANCE = new LoginLog();

    public static LoginLog getInstance() {
        return INSTANCE;
    }

    public void log(String platform, String enterFrom, boolean success, String action, String errorCode,
                    String detail) {
        LoginLogStore.getInstance().add(platform, enterFrom, success, action, errorCode, detail);
    }
}
