// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// the device's location as uploaded (the app's code sets no field).
package com.bytedance.bdlocation.netwok.model;

public class DeviceLocation {
}
