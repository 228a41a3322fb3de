// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// a call-log entry of the phone service (callers read none of its fields).
package com.beltenor.serversdk.bluetooth.phone;

public class CallLog {
}
