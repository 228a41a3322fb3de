/*
 * Answers the account security hook by reporting success from init for any context, doing nothing
 * else.
 */
package com.bytedance.auto.lite.account;

import android.content.Context;

import com.ss.android.account.sec.IAccountSec;

public class AccountSecImpl implements IAccountSec {
    @Override
    public boolean init(Context context) {
        return true;
    }
}
