// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// a call as the phone service describes it (callers read none of its fields).
package com.beltenor.serversdk.bluetooth.phone;

public class CallClientInfo {
}
