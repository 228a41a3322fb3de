/*
 * Adapts a plain listener into a Binder stub that can be sent to the server. Each incoming
 * connection-state callback is forwarded to the wrapped listener.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Looper;
import android.os.RemoteException;

class IBluetoothConnectChangedListenerIMP extends IBluetoothConnectChangedListener.Stub
{

    private IBluetoothConnectChangedListener mIBluetoothConnectChangedListener;


    IBluetoothConnectChangedListenerIMP(IBluetoothConnectChangedListener listener,Looper looper)
    {
        mIBluetoothConnectChangedListener = listener;
    }

    @Override
    public void onBluetoothConnectChange(int state) throws RemoteException {
        // Runs on whichever thread delivered the call, which for remote calls is a binder thread.
        mIBluetoothConnectChangedListener.onBluetoothConnectChange(state);
    }

}
