// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): one
// Bluetooth device seen by a scan, with the iBeacon fields when its advertisement carries them.
package com.bytedance.bdlocation.netwok.model;

import java.util.Objects;

public class BleInfo {
    public int rssi;
    public String bleName;
    public String bleMac;
    public long timeStamp;
    public boolean isBeacon;
    public int major;
    public int minor;
    public String beaconUuid;

    /** One device is one entry: two sightings of the same address are equal. */
    @Override
    public boolean equals(Object o) {
        return o instanceof BleInfo && Objects.equals(bleMac, ((BleInfo) o).bleMac);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(bleMac);
    }
}
