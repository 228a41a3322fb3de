// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// fix as it is uploaded (Gson writes the fields).
package com.bytedance.bdlocation.netwok.model;

public class LocationInfo {
    public Double latitude;
    public Double longitude;
    public float accuracy;
    /** The fix's time, ms since the epoch. */
    public long timestamp;
}
