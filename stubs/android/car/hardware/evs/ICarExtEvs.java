// Stand-in for the vendor's EVS (surround view) service AIDL (absent from android-all and every
// registry): the EVS CAN property service. Only a service in this process is reached (there is no
// vendor EVS service here): asInterface gives null for any other binder.
package android.car.hardware.evs;

import android.car.hardware.CarPropertyValue;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ICarExtEvs extends IInterface {

    CarPropertyValue getProperty(int propertyId, int zone) throws RemoteException;

    void setProperty(CarPropertyValue value) throws RemoteException;

    void registerExtEvsCallback(ICarExtEvsStateListener listener) throws RemoteException;

    void unRegisterExtEvsCallback(ICarExtEvsStateListener listener) throws RemoteException;

    abstract class Stub extends Binder implements ICarExtEvs {
        private static final String DESCRIPTOR = "android.car.hardware.evs.ICarExtEvs";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ICarExtEvs asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ICarExtEvs ? (ICarExtEvs) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
