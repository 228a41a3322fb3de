// Stand-in for the maker's device register SDK (not served by any registry): names of the
// preference files the device ids and register state are kept in.
package com.ss.android.deviceregister.base;

import android.content.Context;
import android.content.SharedPreferences;

public final class AppLogConstants {

    private static volatile boolean sAnonymous;

    private AppLogConstants() {
    }

    /** Device id, install id, client and open UDID. */
    public static String getSPName() {
        return "applog_device_ids";
    }

    /** Device parameters (open UDID). */
    public static String getDeviceParamsSpName() {
        return "applog_device_params";
    }

    /** Register state, such as the device token. */
    public static SharedPreferences getApplogStatsSp(Context context) {
        return context.getSharedPreferences("applog_stats", Context.MODE_PRIVATE);
    }

    /** Anonymous registration leaves the open UDID out of the header. */
    public static void setAnonymous(boolean anonymous) {
        sAnonymous = anonymous;
    }

    static boolean isAnonymous() {
        return sAnonymous;
    }
}
