// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the phone service's call-state callback.
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICallStateListener extends IInterface {

    void onCallState(CallClientInfo info) throws RemoteException;

    abstract class Stub extends Binder implements ICallStateListener {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.phone.ICallStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICallStateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICallStateListener ? (ICallStateListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
