// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// location fix as the SDK hands it on; latitude and longitude as android.location.Location gives them.
package com.bytedance.bdlocation;

import android.location.Location;

public class BDLocation extends Location {
    public BDLocation(Location fix) {
        super(fix);
    }
}
