// Stand-in for the maker's device register SDK (not served by any registry): remembers that the
// user accepted the privacy agreement, which the register manager reports at init.
package com.ss.android.deviceregister.core;

import android.content.Context;

import com.ss.android.deviceregister.base.AppLogConstants;

public final class PrivateAgreement {

    private static final String KEY_ACCEPTED = "private_agreement_accepted";

    private PrivateAgreement() {
    }

    public static void setAccepted(Context context) {
        if (context != null) {
            AppLogConstants.getApplogStatsSp(context).edit().putBoolean(KEY_ACCEPTED, true).apply();
        }
    }

    static boolean isAccepted(Context context) {
        return context != null && AppLogConstants.getApplogStatsSp(context).getBoolean(KEY_ACCEPTED, false);
    }
}
