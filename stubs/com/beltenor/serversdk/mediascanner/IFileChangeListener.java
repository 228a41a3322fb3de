// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the media scanner's file-change listener (the app hands it over; the service calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.mediascanner;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IFileChangeListener extends IInterface {

    abstract class Stub extends Binder implements IFileChangeListener {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.mediascanner.IFileChangeListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFileChangeListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IFileChangeListener ? (IFileChangeListener) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
