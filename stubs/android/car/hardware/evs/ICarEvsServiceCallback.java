// Stand-in for the vendor's EVS (surround view) service AIDL (absent from android-all and every
// registry): the callback the EVS core service calls. Only an in-process service is reached here.
package android.car.hardware.evs;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ICarEvsServiceCallback extends IInterface {

    void onMessageEvent(EvsMessage msg);

    abstract class Stub extends Binder implements ICarEvsServiceCallback {
        private static final String DESCRIPTOR = "android.car.hardware.evs.ICarEvsServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
