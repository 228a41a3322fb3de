// Stand-in for the maker's device register SDK (not served by any registry): registers this
// machine with ids made and kept locally (no register server is called).
package com.ss.android.deviceregister.core;

import android.content.Context;
import android.util.Log;

import com.ss.android.deviceregister.base.AppLogConstants;

public class RealRegisterServiceController extends RegisterServiceController {

    private volatile boolean stopped;

    public RealRegisterServiceController(Context context, boolean childMode) {
        super(context, childMode);
    }

    public void init() {
        register("init");
    }

    /** Makes the ids again if one was cleared, and tells the listeners. */
    public void tryUpdateDeviceId() {
        if (!stopped) {
            register("update device id");
        }
    }

    public void updateDeviceInfo() {
        if (!stopped) {
            register("update device info");
        }
    }

    /** Keeps the app-track answer the app received. */
    public void saveAppTrack(Context ctx, String result) {
        AppLogConstants.getApplogStatsSp(ctx).edit().putString("app_track", result).apply();
        Log.d(TAG, "app track saved");
    }

    public void stop() {
        stopped = true;
    }
}
