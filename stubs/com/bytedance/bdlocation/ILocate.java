// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): one
// locator (system, third-party or the maker's own) that the scheduler starts and stops.
package com.bytedance.bdlocation;

import android.os.Looper;

import com.bytedance.bdlocation.callback.TimeoutCallback;
import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.LocationOption;

public interface ILocate {
    /** Starts locating as the option says, with fixes and failures going to callback on looper. */
    void startLocation(BDLocationClient.Callback callback, LocationOption option, Looper looper);

    /** One fix, or a failure, to callback. */
    void startLocationOnce(LocationOption option, Looper looper, TimeoutCallback callback);

    void stopLocation();

    String getLocateName();
}
