// Stand-in for the maker's passport SDK (not served by any registry): the host's captcha hook
// (TTAccountConfig.getIBdTruing()).
package com.ss.android.account.dbtring;

import android.content.Context;

public interface IBdTruing {

    boolean init(Context context);

    /** True turns the captcha off. */
    boolean forceDisable();

    void showVerifyDialog(int type, String decision, IAccountBdTuringCallback callback);

    interface IAccountBdTuringCallback {

        void onSuccess();

        void onFail();
    }
}
