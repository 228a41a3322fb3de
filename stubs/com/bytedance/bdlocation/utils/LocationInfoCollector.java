// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// readers of the device's state.
package com.bytedance.bdlocation.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public final class LocationInfoCollector {
    private LocationInfoCollector() {
    }

    /** The SIM's MCC+MNC, or "" without a SIM or telephony. */
    public static String getSimOperator(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm == null ? null : tm.getSimOperator();
        return operator == null ? "" : operator;
    }
}
