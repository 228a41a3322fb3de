/*
 * Adapts IBdTruing to BdTuringSDK: it never reports itself disabled, init succeeds without doing
 * any work, and each verification request is logged and forwarded with the event code dropped.
 */
package com.bytedance.auto.lite.account.sec;

import android.content.Context;

import com.bytedance.auto.lite.base.util.LogUtils;
import com.ss.android.account.dbtring.IBdTruing;

public class BdTruingImpl implements IBdTruing {

    @Override
    public boolean forceDisable() {
        return false;
    }

    @Override
    public boolean init(Context context) {
        return true;
    }

    @Override
    public void showVerifyDialog(int event, IAccountBdTuringCallback callback) {
        LogUtils.d("IBdTruing", "showVerifyDialog()");
        BdTuringSDK.showVerifyDialog(callback);
    }
}
