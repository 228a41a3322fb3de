// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// GNSS settings of the server. Fetching them goes through the SDK's ServerApi, which is no
// stand-in; this one keeps the SDK's defaults and logs that it fetched nothing.
package com.bytedance.bdlocation.gnss;

import android.content.Context;
import android.util.Log;

public class GnssSettingManager {
    private final int net;

    /** net: the SDK's network channel tag for the request. */
    public GnssSettingManager(Context context, int net) {
        this.net = net;
    }

    public void fetchSettings() {
        Log.i("BDLocation", "GNSS settings not fetched (net " + net + "): no fetch in the stand-in");
    }
}
