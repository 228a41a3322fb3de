package com.ss.android.ugc.aweme.login.loginlog;

/**
 * Records one sign-in step in LoginLogStore (used by the QR-code sign-in page).
 */
public final class LoginLogger {

    private static final LoginLogger INSTANCE = new LoginLogger();

    public static LoginLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(String platform, String enterFrom, boolean success, String action, String errorCode,
                         String detail) {
        LoginLogStore.getInstance().add(platform, enterFrom, success, action, errorCode, detail);
    }
}
