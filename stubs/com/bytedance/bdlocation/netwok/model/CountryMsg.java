// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry):
// the country the server finds for the device (Gson fills it; the app's code reads no field).
package com.bytedance.bdlocation.netwok.model;

public class CountryMsg {
}
