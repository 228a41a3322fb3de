// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the media scanner's scan-progress callback (the app hands it over; the service calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.mediascanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IMediaScannerCallback extends IInterface {

    abstract class Stub extends Binder implements IMediaScannerCallback {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.mediascanner.IMediaScannerCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMediaScannerCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMediaScannerCallback ? (IMediaScannerCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
