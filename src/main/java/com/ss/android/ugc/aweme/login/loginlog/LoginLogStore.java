package com.ss.android.ugc.aweme.login.loginlog;

import com.bytedance.common.utility.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in log of this run: the last MAX_ENTRIES sign-in and sign-out steps, written by
 * LoginLog, LoginLogger and LoginLogManager; the main activity saves it (LoginLogRecord) under
 * "login_log" when it is destroyed.
 */
public final class LoginLogStore {

    static final int MAX_ENTRIES = 50;

    private static final LoginLogStore INSTANCE = new LoginLogStore();

    /** Oldest first; synchronized on itself for writers. */
    public final List<Entry> logs = new ArrayList<>();

    public static LoginLogStore getInstance() {
        return INSTANCE;
    }

    /** One step: what happened (action), whether it succeeded, and where it came from. */
    public static final class Entry {
        public long time;
        public String platform;
        public String enterFrom;
        public boolean success;
        public String action;
        public String errorCode;
        public String detail;

        @Override
        public String toString() {
            return "{time=" + time + ", action=" + action + ", success=" + success
                    + ", platform=" + platform + ", enterFrom=" + enterFrom
                    + ", errorCode=" + errorCode + ", detail=" + detail + "}";
        }
    }

    public void add(String platform, String enterFrom, boolean success, String action, String errorCode,
                    String detail) {
        Entry entry = new Entry();
        entry.time = System.currentTimeMillis();
        entry.platform = platform;
        entry.enterFrom = enterFrom;
        entry.success = success;
        entry.action = action;
        entry.errorCode = errorCode;
        entry.detail = detail;
        synchronized (logs) {
            logs.add(entry);
            while (logs.size() > MAX_ENTRIES) {
                logs.remove(0);
            }
        }
        Logger.i("LoginLog", entry.toString());
    }
}
