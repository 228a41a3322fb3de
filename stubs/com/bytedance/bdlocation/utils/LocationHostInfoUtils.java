// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): what
// the host app has told the SDK. This app gives the SDK no host info, so privacy counts as not
// confirmed and the SDK collects and uploads nothing.
package com.bytedance.bdlocation.utils;

public final class LocationHostInfoUtils {
    private LocationHostInfoUtils() {
    }

    public static boolean isPrivacyConfirmed() {
        return false;
    }
}
