/*
 * Immutable holder of a bound user id. lastUpdateTime and flags are always 0 here.
 */
package com.ss.android.account2;

public final class UserBinding {
    public final long userId;
    public final long lastUpdateTime;
    public final int flags;

    public UserBinding(long userId) {
        this.userId = userId;
        lastUpdateTime = 0;
        flags = 0;
    }
}
