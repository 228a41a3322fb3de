// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the device (storage and USB) service's interface (DevicesManagerProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.devices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.Bundle;
import android.os.storage.StorageVolume;
import java.util.List;

public interface IDevicesManager extends IInterface {

    List<String> getMountStoragePath() throws RemoteException;

    List<StorageVolume> getMountStorageVolumes() throws RemoteException;

    void getUsbDevices(Bundle out) throws RemoteException;

    void getUsbDevicesByClass(Bundle out, int clazz) throws RemoteException;

    boolean haveMassStorageMount() throws RemoteException;

    boolean haveUsbDevices() throws RemoteException;

    void registerUsbStatusChangeListener(IOnUsbStatusChangeEvent listener) throws RemoteException;

    void registerMountedStatusChangeListener(IOnMountedStatusChangeEvent listener) throws RemoteException;

    abstract class Stub extends Binder implements IDevicesManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.devices.IDevicesManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IDevicesManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IDevicesManager ? (IDevicesManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
