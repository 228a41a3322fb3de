// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// location fix as the SDK hands it on; latitude and longitude as android.location.Location gives
// them. A fix handed to a client's callback carries the names of its place (country, city, point of
// interest) as the platform's geocoder gives them; it carries no location result.
package com.bytedance.bdlocation;

import android.location.Address;
import android.location.Location;

import com.bytedance.bdlocation.netwok.model.LocationResult;

public class BDLocation extends Location {
    private LocationResult locationResult;

    private String country;
    private String countryCode;
    private String city;
    private String poi;

    public BDLocation(Location fix) {
        super(fix);
    }

    /** The fix with the names of its place; place may be null (no names). */
    public BDLocation(Location fix, Address place) {
        super(fix);
        if (place != null) {
            country = place.getCountryName();
            countryCode = place.getCountryCode();
            city = place.getLocality();
            poi = place.getFeatureName() != null ? place.getFeatureName() : place.getThoroughfare();
        }
    }

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    /** The GeoNames id of the place; this stand-in has none. */
    public String getGeoNameID() {
        return null;
    }

    public String getCity() {
        return city;
    }

    public String getPoi() {
        return poi;
    }

    /** The geocoding result (country, subdivisions...) of this fix, or null. */
    public LocationResult getLocationResult() {
        return locationResult;
    }
}
