// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): one
// place of a geocoding result.
package com.bytedance.bdlocation.netwok.model;

public class PlaceInfo {
    /** The place's GeoNames id. */
    public int geoNameID;
}
