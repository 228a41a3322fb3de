// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): a
// batch of collected GPS and Wi-Fi records, as uploaded (Gson writes the fields).
package com.bytedance.bdlocation.netwok.model;

public class GpsWifiBssBatch {
    /** Seconds since the epoch. */
    public long submitTime;
}
