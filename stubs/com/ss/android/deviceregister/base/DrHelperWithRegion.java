// Stand-in for the maker's device register SDK (not served by any registry): notes the region the
// device registers in (the country of the default locale), which the header carries.
package com.ss.android.deviceregister.base;

import android.content.Context;

import java.util.Locale;

public final class DrHelperWithRegion {

    private static volatile String sRegion = "";

    private DrHelperWithRegion() {
    }

    public static void doInDeviceRegisterInit(Context context) {
        sRegion = Locale.getDefault().getCountry();
    }

    static String getRegion() {
        return sRegion;
    }
}
