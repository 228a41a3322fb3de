/*
 * Receives each account refresh outcome from AccountManager: a success flag and an int code.
 */
package com.ss.android.account.session;

public interface AccountRefreshListener {
    void onAccountRefresh(boolean success, int msgCode);
}
