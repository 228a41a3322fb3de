package com.ss.android.ugc.aweme.login.loginlog;

import java.util.List;

/**
 * The sign-in log as saved by the main activity: its entries and when it was saved.
 */
public class LoginLogRecord {
    public List<LoginLogStore.Entry> logs;
    public long time;

    @Override
    public String toString() {
        return "LoginLogRecord{time=" + time + ", logs=" + logs + "}";
    }
}
