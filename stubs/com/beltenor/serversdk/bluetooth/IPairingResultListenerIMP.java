// Stand-in for the car maker's head-unit server SDK (not served by any registry): the binder
// wrapper that BluetoothProxy hands the Bluetooth service in place of the caller's IPairingResultListener
// (as IBluetoothConnectChangedListenerIMP, in the tree, does for the connection listener).
// The listener has no callback methods here, so the wrapper only holds it; the looper is ignored.
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;

class IPairingResultListenerIMP extends IPairingResultListener.Stub {

    private final IPairingResultListener mListener;

    IPairingResultListenerIMP(IPairingResultListener listener, Looper looper) {
        mListener = listener;
    }
}
