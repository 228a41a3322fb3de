// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// device's status as uploaded (Gson writes the fields).
package com.bytedance.bdlocation.netwok.model;

public class DeviceStatus {
    public int deviceType;
    public String mccmnc;
    public String language;
    public String region;
    public String locale;
    /** Util.checkLocationPermissions's value. */
    public int permission;
    public int restrictedMode;
    /** Settings.Secure.LOCATION_MODE. */
    public int locationMode;
    public boolean isStrictRestrictedMode;
}
