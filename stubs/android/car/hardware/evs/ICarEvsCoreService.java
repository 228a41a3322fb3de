// Stand-in for the vendor's EVS (surround view) service AIDL (absent from android-all and every
// registry): the EVS core service. Only a service in this process is reached (there is no vendor
// EVS service here): asInterface gives null for any other binder.
package android.car.hardware.evs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICarEvsCoreService extends IInterface {

    EvsMessage sendMessage(EvsMessage msg) throws RemoteException;

    /** The registration id, or -1 when refused. */
    int regEvsServiceCallback(String packageName, ICarEvsServiceCallback callback) throws RemoteException;

    void subscribe(int registId, int msgId) throws RemoteException;

    abstract class Stub extends Binder implements ICarEvsCoreService {
        private static final String DESCRIPTOR = "android.car.hardware.evs.ICarEvsCoreService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarEvsCoreService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarEvsCoreService ? (ICarEvsCoreService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
