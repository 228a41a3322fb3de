// Stand-in for the maker's device register SDK (not served by any registry): passed along with a
// child-mode reset. The new ids reach the OnDeviceConfigUpdateListeners.
package com.ss.android.deviceregister;

public interface OnResetListener {
}
