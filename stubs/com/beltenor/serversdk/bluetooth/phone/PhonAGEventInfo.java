// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the phone's audio-gateway state (callers read none of its fields).
package com.beltenor.serversdk.bluetooth.phone;

public class PhonAGEventInfo {
}
