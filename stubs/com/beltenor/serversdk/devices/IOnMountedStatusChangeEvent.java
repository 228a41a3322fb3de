// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the device service's storage-mount events (the app's proxy hands it over; the service calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.devices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.storage.VolumeInfo;
import android.os.storage.VolumeRecord;

public interface IOnMountedStatusChangeEvent extends IInterface {

    void onVolumeStateChanged(VolumeInfo vol, int oldState, int newState) throws RemoteException;

    void onVolumeRecordChanged(VolumeRecord record) throws RemoteException;

    abstract class Stub extends Binder implements IOnMountedStatusChangeEvent {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.devices.IOnMountedStatusChangeEvent";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnMountedStatusChangeEvent asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOnMountedStatusChangeEvent ? (IOnMountedStatusChangeEvent) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
