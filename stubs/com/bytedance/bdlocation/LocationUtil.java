// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// conversions of fixes.
package com.bytedance.bdlocation;

import com.bytedance.bdlocation.netwok.model.LocationInfo;

public final class LocationUtil {
    private LocationUtil() {
    }

    /** The fix as uploaded; its coordinates only when GPS upload is allowed. Null for no fix. */
    public static LocationInfo bdLocationToLocationInfo(BDLocation location, boolean uploadGps) {
        if (location == null) {
            return null;
        }
        LocationInfo info = new LocationInfo();
        if (uploadGps) {
            info.latitude = location.getLatitude();
            info.longitude = location.getLongitude();
        }
        info.accuracy = location.getAccuracy();
        info.timestamp = location.getTime();
        return info;
    }
}
