// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// location fix as the SDK hands it on; latitude and longitude as android.location.Location gives
// them. Fixes of this stand-in are not geocoded, so they carry no location result.
package com.bytedance.bdlocation;

import android.location.Location;

import com.bytedance.bdlocation.netwok.model.LocationResult;

public class BDLocation extends Location {
    private LocationResult locationResult;

    public BDLocation(Location fix) {
        super(fix);
    }

    /** The geocoding result (country, subdivisions...) of this fix, or null. */
    public LocationResult getLocationResult() {
        return locationResult;
    }
}
