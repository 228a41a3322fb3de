/*
 * Client side of the core service interface, with one call that registers a callback listener and
 * one that opens a camera preview by id. asInterface picks the in-process object or a proxy. The
 * proxy writes the interface token and arguments into a Parcel, sends a synchronous transaction,
 * rethrows any remote exception, then reads the reply.
 */
package com.beltenor.apps.aimanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.beltenor.apps.aimanager.f.ICoreListener;

public interface ICoreInterface extends IInterface{
    void setCallback(ICoreListener rawListener) throws RemoteException;
    int openPreview(int cameraId) throws RemoteException;

    abstract class ICoreInterfaceStub extends Binder implements ICoreInterface {
        private static class ICoreInterfaceProxy implements ICoreInterface{
            private IBinder remote;

            ICoreInterfaceProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void setCallback(ICoreListener rawListener) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.apps.aimanager.ICoreInterface");
                    // Sends the listener's binder so the remote side can call back into this
                    // process; a null listener is sent as a null binder.
                    _data.writeStrongBinder(rawListener != null ? rawListener.asBinder() : null);
                    // Code 13 must match the receiving stub's dispatch code, and flags 0 blocks
                    // until the reply arrives.
                    this.remote.transact(13, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            @Override
            public int openPreview(int cameraId) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken("com.beltenor.apps.aimanager.ICoreInterface");
                    _data.writeInt(cameraId);
                    // Code 4 is distinct from setCallback's 13; the int result is read only after
                    // readException has found no remote error.
                    this.remote.transact(4, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }


        /**
         * Same selection as IBinderPool.asInterface, keyed on this interface's descriptor string.
         */
        public static ICoreInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.beltenor.apps.aimanager.ICoreInterface");
            if (iin != null && iin instanceof ICoreInterface) {
                return (ICoreInterface) iin;
            }
            return new ICoreInterfaceProxy(obj);
        }
    }
}
