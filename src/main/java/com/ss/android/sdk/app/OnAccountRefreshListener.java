package com.ss.android.sdk.app;

/** Hears that the account was refreshed: whether it worked and, if not, the tip's string id. */
public interface OnAccountRefreshListener {
    void onAccountRefresh(boolean success, int tipResId);
}
