// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// city the user chose, as uploaded (Gson writes the fields).
package com.bytedance.bdlocation.netwok.model;

public class CityInfo {
    /** Seconds since the epoch. */
    public long submitTime;
}
