// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// a Bluetooth-service callback (the project implements and calls none of its methods).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IDiscovryStateListener extends IInterface {

    abstract class Stub extends Binder implements IDiscovryStateListener {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.IDiscovryStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDiscovryStateListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDiscovryStateListener ? (IDiscovryStateListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
