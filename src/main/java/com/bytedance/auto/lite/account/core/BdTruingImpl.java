/*
 * Implements IBdTruing so that init always returns true and forceDisable always returns false.
 * Verification requests are logged and passed on to BdTuringSDK along with only the callback.
 */
package com.bytedance.auto.lite.account.core;

import android.content.Context;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.ss.android.account.dbtring.IBdTruing;

public class BdTruingImpl implements IBdTruing {
  @Override
  public boolean init(Context context) {
    return true;
  }

  @Override
  public boolean forceDisable() {
    return false;
  }

  @Override
  public void showVerifyDialog(int i, String str, IAccountBdTuringCallback iAccountBdTuringCallback) {
    LogUtils.d("IBdTruing", "showVerifyDialog()");
    BdTuringSDK.showVerifyDialog(iAccountBdTuringCallback);
  }
}
