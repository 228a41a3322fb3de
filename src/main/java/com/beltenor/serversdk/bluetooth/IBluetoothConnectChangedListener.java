/*
 * Binder interface for a single connection-state callback carrying one int. Stub is the receiving
 * side: it unpacks incoming transactions and calls onBluetoothConnectChange on the implementation.
 * Proxy is the sending side: it packs the int into a Parcel and transacts with the remote Binder.
 * asInterface picks between the two depending on whether the Binder is local.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothConnectChangedListener extends IInterface {
    void onBluetoothConnectChange(int state)throws RemoteException;

    abstract class Stub extends Binder implements IBluetoothConnectChangedListener{
        /**
         * Both sides must use this exact token; enforceInterface rejects parcels whose
         * writeInterfaceToken value differs.
         */
        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.IBluetoothConnectChangedListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        static final int TRANSACTION_onBluetoothConnectChange = IBinder.FIRST_CALL_TRANSACTION;

        public static IBluetoothConnectChangedListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the Binder lives in this process, so calls skip
            // parceling; otherwise a Proxy is built.
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && iInterface instanceof IBluetoothConnectChangedListener){
                return (IBluetoothConnectChangedListener) iInterface;
            }
            return new Proxy(obj);
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the standard descriptor query.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onBluetoothConnectChange:{
                    // Reads fields in the same order the Proxy wrote them: the token, then the
                    // int.
                    data.enforceInterface(DESCRIPTOR);
                    int state = data.readInt();
                    this.onBluetoothConnectChange(state);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IBluetoothConnectChangedListener{
            private IBinder mRemote;
            Proxy(IBinder remote){
                mRemote = remote;
            }

            @Override public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onBluetoothConnectChange(int state) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(state);
                    // Flags 0 make the call synchronous: the caller blocks until the receiver
                    // replies.
                    mRemote.transact(Stub.TRANSACTION_onBluetoothConnectChange, data, reply, 0);
                    // Rethrows any exception the receiver reported instead of writeNoException.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
