package ms.bd.oaid;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Client end of a vendor id service bound by its class name (ServiceClassFetcher, VendorServiceFetcher):
 * the service's interface answers the OAID in its second transaction, after the UDID.
 */
class OaidServiceProxy {
    private static final int TRANSACTION_GET_OAID = IBinder.FIRST_CALL_TRANSACTION + 1;
    private final IBinder binder;

    OaidServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    String getOaid() throws RemoteException {
        return OaidBinderProxy.transactForString(binder, TRANSACTION_GET_OAID);
    }
}
