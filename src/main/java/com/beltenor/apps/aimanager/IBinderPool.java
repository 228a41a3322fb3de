/*
 * Client side of a binder interface that hands out other service binders by integer code.
 * asInterface gives either the in-process object or a proxy, and the proxy turns getBinder into
 * one synchronous Parcel transaction whose reply carries the requested IBinder.
 */
package com.beltenor.apps.aimanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBinderPool extends IInterface{
    IBinder getBinder(int code) throws RemoteException;

    abstract class IBinderPoolStub extends Binder implements IBinderPool {
        /**
         * Each getBinder call is a blocking cross-process call through the wrapped remote binder.
         */
        private static class IBinderPoolProxy implements IBinderPool{
            private IBinder remote;

            IBinderPoolProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public IBinder getBinder(int code) throws RemoteException {
                // Both parcels come from a pool and are recycled in finally, so they go back even
                // when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result;
                try {
                    // The receiving stub checks this token against its descriptor and rejects
                    // calls whose token does not match.
                    _data.writeInterfaceToken("com.beltenor.apps.aimanager.IBinderPool");
                    _data.writeInt(code);
                    // Flags 0 makes the call synchronous, and transaction code 1 must match what
                    // the receiving stub dispatches on.
                    this.remote.transact(1, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote, before the result is read.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }



        /**
         * Returns null for a null binder. When queryLocalInterface finds a same-process
         * implementation it returns that object and skips marshalling; otherwise it returns a new
         * proxy on each call.
         */
        public static IBinderPool asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.beltenor.apps.aimanager.IBinderPool");
            if (iin != null && iin instanceof IBinderPool) {
                return (IBinderPool) iin;
            }
            return new IBinderPoolProxy(obj);
        }


    }
}
