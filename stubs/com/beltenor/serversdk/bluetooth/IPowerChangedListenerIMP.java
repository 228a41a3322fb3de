// Stand-in for the car maker's head-unit server SDK (not served by any registry): the binder
// wrapper that BluetoothProxy hands the Bluetooth service in place of the caller's IPowerChangedListener
// (as IBluetoothConnectChangedListenerIMP, in the tree, does for the connection listener).
// The listener has no callback methods here, so the wrapper only holds it; the looper is ignored.
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

class IPowerChangedListenerIMP extends IPowerChangedListener.Stub {

    private final IPowerChangedListener mListener;

    IPowerChangedListenerIMP(IPowerChangedListener listener, Looper looper) {
        mListener = listener;
    }
}
