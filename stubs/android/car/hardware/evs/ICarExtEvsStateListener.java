// Stand-in for the vendor's EVS (surround view) service AIDL (absent from android-all and every
// registry): the listener of the EVS CAN properties.
package android.car.hardware.evs;

import android.car.hardware.CarPropertyValue;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICarExtEvsStateListener extends IInterface {

    void onChangeEvent(CarPropertyValue value);

    void onErrorEvent(int propertyId, int zone);

    void onExtEvsStateChanged(int state, int property, int data);

    abstract class Stub extends Binder implements ICarExtEvsStateListener {
        private static final String DESCRIPTOR = "android.car.hardware.evs.ICarExtEvsStateListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
