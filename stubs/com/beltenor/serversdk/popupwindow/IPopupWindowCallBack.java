// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the popup service's per-window callback that tells the window to add or remove its view (PopupWnd implements it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.popupwindow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPopupWindowCallBack extends IInterface {

    void onShow() throws RemoteException;

    void onHide() throws RemoteException;

    abstract class Stub extends Binder implements IPopupWindowCallBack {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.popupwindow.IPopupWindowCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPopupWindowCallBack asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPopupWindowCallBack ? (IPopupWindowCallBack) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
