// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// SDK's settings, as far as the app's code reads them.
package com.bytedance.bdlocation.client;

import android.util.Log;

public final class BDLocationConfig {

    private BDLocationConfig() {
    }

    /** Debug output is on when the "BDLocation" log tag is enabled for debug (setprop log.tag.BDLocation D). */
    public static boolean isDebug() {
        return Log.isLoggable("BDLocation", Log.DEBUG);
    }
}
