/*
 * Wraps an AccountManager as a Kotlin Function0, so calling invoke() runs logoutDouYinAction on it
 * and then returns null.
 */
package com.bytedance.auto.lite.account;

import kotlin.jvm.functions.Function0;

public final class AccountManagerInvoker implements Function0<Object> {
    public final AccountManager accountManager;

    public AccountManagerInvoker(AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public final Object invoke() {
        accountManager.logoutDouYinAction();
        return null;
    }
}
