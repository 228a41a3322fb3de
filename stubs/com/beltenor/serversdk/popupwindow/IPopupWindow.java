// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the popup service's interface (PopupWnd, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.popupwindow;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IPopupWindow extends IInterface {

    void enqueueWindow(String pkg, IPopupWindowCallBack callBack, int level) throws RemoteException;

    void cancelWindow(String pkg, IPopupWindowCallBack callBack) throws RemoteException;

    boolean isWindowShow(int level) throws RemoteException;

    void registerPopupwindowListener(IPopupWindowListener listener) throws RemoteException;

    void unRegisterPopupwindowListener(IPopupWindowListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IPopupWindow {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.popupwindow.IPopupWindow";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPopupWindow asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPopupWindow ? (IPopupWindow) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
