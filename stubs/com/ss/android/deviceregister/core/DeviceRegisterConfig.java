// Stand-in for the maker's device register SDK (not served by any registry): register settings
// the app makes. No register server is called by this stand-in; the settings are kept and logged.
package com.ss.android.deviceregister.core;

import java.util.Arrays;

public final class DeviceRegisterConfig {

    private static volatile boolean sInitWithActivity;
    private static volatile boolean sAntiCheating;
    private static volatile String[] sRegisterUrls = new String[0];

    private DeviceRegisterConfig() {
    }

    public static void setInitWithActivity(boolean initWithActivity) {
        sInitWithActivity = initWithActivity;
    }

    public static void setAntiCheatingSwitch(boolean open) {
        sAntiCheating = open;
    }

    public static void setDeviceRegisterURL(String[] urls) {
        sRegisterUrls = urls == null ? new String[0] : urls.clone();
    }

    static String describe() {
        return "initWithActivity=" + sInitWithActivity + ", antiCheating=" + sAntiCheating
                + ", registerUrls=" + Arrays.toString(sRegisterUrls);
    }
}
