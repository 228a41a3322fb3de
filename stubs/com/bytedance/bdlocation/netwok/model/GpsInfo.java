// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// a GPS fix sent for geocoding (the app's code sets no field).
package com.bytedance.bdlocation.netwok.model;

public class GpsInfo {
}
