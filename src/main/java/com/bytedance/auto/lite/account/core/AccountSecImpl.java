/*
 * Implements IAccountSec with an init that does no work and always returns true.
 */
package com.bytedance.auto.lite.account.core;

import android.content.Context;

import com.ss.android.account.sec.IAccountSec;

public class AccountSecImpl implements IAccountSec {
  @Override
  public boolean init(Context context) {
    return true;
  }
}
