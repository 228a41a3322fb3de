// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// base of the locators: it keeps the trace of the current session, where failures are written.
// The device-status upload goes through the SDK's ServerApi, which is no stand-in; this one logs the
// request and uploads nothing (the SDK would not either: this app never confirms privacy to it).
package com.bytedance.bdlocation;

import android.content.Context;
import android.util.Log;

import com.bytedance.bdlocation.client.BDLocationException;
import com.bytedance.bdlocation.trace.LocateTrace;

public abstract class BaseLocate implements ILocate {
    private static final String TAG = "BDLocation";

    private LocateTrace trace;

    public static void uploadDeviceStatus(Context context, String uploadSource, int net) {
        Log.i(TAG, "device status upload (" + uploadSource + ") not made: no upload in the stand-in");
    }

    /** The trace of the session this locator now serves. */
    public void setLocateCallback(LocateTrace trace) {
        this.trace = trace;
    }

    public void onLocateError(String locateName, BDLocationException e) {
        Log.w(TAG, locateName + " failed", e);
        if (trace != null) {
            trace.record(locateName + " failed: " + e.getMessage());
        }
    }
}
