// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the camera-use callback of the interaction service.
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.interactive.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICameraCallback extends IInterface {

    void onCameraUse(String cameraId) throws RemoteException;

    abstract class Stub extends Binder implements ICameraCallback {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.interactive.callback.ICameraCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICameraCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICameraCallback ? (ICameraCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
