// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// geocoding result of a fix, as far as the callers read it.
package com.bytedance.bdlocation.netwok.model;

public class LocationResult {
    /** Administrative divisions, largest first. */
    public PlaceInfo[] subdivisions;
}
