// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the device service's USB events (the app's proxy hands it over; the service calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.devices;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.hardware.usb.UsbDevice;

public interface IOnUsbStatusChangeEvent extends IInterface {

    void onDevicesConnect(UsbDevice device) throws RemoteException;

    void onDevicesDisconnect(UsbDevice device) throws RemoteException;

    abstract class Stub extends Binder implements IOnUsbStatusChangeEvent {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.devices.IOnUsbStatusChangeEvent";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IOnUsbStatusChangeEvent asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IOnUsbStatusChangeEvent ? (IOnUsbStatusChangeEvent) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
