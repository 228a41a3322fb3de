package ms.bd.oaid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client end of a vendor id service found by binding an action (ServiceBindFetcher): the first
 * transaction of the service's interface answers the OAID.
 */
class OaidBinderProxy {
    private static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION;
    private final IBinder binder;

    OaidBinderProxy(IBinder binder) {
        this.binder = binder;
    }

    String getOaid() throws RemoteException {
        return transactForString(binder, TRANSACTION_GET_OAID);
    }

    static String transactForString(IBinder binder, int code) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(binder.getInterfaceDescriptor());
            binder.transact(code, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
