/*
 * Binder contract for delivering five notifications to a listener: two state changes carrying one
 * int each, a screen signal change carrying two ints, and two calls with no arguments. Stub is
 * what a listener subclasses. Its onTransact checks the interface token, reads the arguments and
 * calls the matching method, then writes an empty success reply. Proxy is the sending side: it
 * packs the same arguments in the same order, calls transact synchronously and rethrows any remote
 * exception. asInterface chooses between the local Stub and a new Proxy for a given binder.
 */
package com.beltenor.serversdk.power;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPowerListener extends IInterface {
    void onAccStateChanage(int stateType) throws RemoteException;

    void onEssentialTaskReq() throws RemoteException;

    void onPowerStateChanage(int stateType) throws RemoteException;

    void onScreenSignalChange(int type,int state) throws RemoteException;

    void onSleeping() throws RemoteException;

    abstract class Stub extends Binder implements IPowerListener {
        private static final String DESCRIPTOR = "com.beltenor.serversdk.power.IPowerListener";
        /**
         * Both ends must use the same codes. They are not in declaration order, and reusing a
         * number for another method would dispatch to the wrong handler.
         */
        static final int TRANSACTION_onAccStateChanage = 3;
        static final int TRANSACTION_onEssentialTaskReq = 5;
        static final int TRANSACTION_onPowerStateChanage = 1;
        static final int TRANSACTION_onScreenSignalChange = 2;
        static final int TRANSACTION_onSleeping = 4;

        /**
         * attachInterface lets queryLocalInterface on this binder return the object itself, which
         * asInterface relies on for in-process calls.
         */
        public Stub() {
            this.attachInterface(this, "com.beltenor.serversdk.power.IPowerListener");
        }

        /**
         * A null binder gives null. A binder in this process that carries this descriptor is
         * returned directly, so calls skip parceling; anything else is wrapped in a new Proxy.
         */
        public static IPowerListener asInterface(IBinder iBinder) {
            Object iInterface;
            if (iBinder == null) {
                return null;
            }
            iInterface = iBinder.queryLocalInterface("com.beltenor.serversdk.power.IPowerListener");
            if (iInterface != null && iInterface instanceof IPowerListener) {
                return (IPowerListener) iInterface;
            }
            return new Proxy(iBinder);
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case IPowerListener.Stub.TRANSACTION_onAccStateChanage:
                    // enforceInterface throws SecurityException when the token written by Proxy
                    // differs, before any argument is read.
                    data.enforceInterface("com.beltenor.serversdk.power.IPowerListener");
                    onAccStateChanage(data.readInt());
                    // Written only after the listener method returns normally, so the reply
                    // carries just the success marker.
                    reply.writeNoException();
                    return true;
                case IPowerListener.Stub.TRANSACTION_onEssentialTaskReq:
                    data.enforceInterface("com.beltenor.serversdk.power.IPowerListener");
                    onEssentialTaskReq();
                    reply.writeNoException();
                    return true;
                case IPowerListener.Stub.TRANSACTION_onPowerStateChanage:
                    data.enforceInterface("com.beltenor.serversdk.power.IPowerListener");
                    onPowerStateChanage(data.readInt());
                    reply.writeNoException();
                    return true;
                case IPowerListener.Stub.TRANSACTION_onScreenSignalChange:
                    data.enforceInterface("com.beltenor.serversdk.power.IPowerListener");
                    // Reads type first and then state, matching Proxy's write order; swapping
                    // either side would exchange the two values.
                    onScreenSignalChange(data.readInt(),data.readInt());
                    reply.writeNoException();
                    return true;
                case IPowerListener.Stub.TRANSACTION_onSleeping:
                    data.enforceInterface("com.beltenor.serversdk.power.IPowerListener");
                    onSleeping();
                    reply.writeNoException();
                    return true;
                // For this code only the descriptor string is written, with no interface token
                // check.
                case 1598968902:
                    reply.writeString("com.beltenor.serversdk.power.IPowerListener");
                    return true;
                default:
                    // Unknown codes fall back to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Sending side used when the listener lives in another process. Each call blocks until the
         * remote side replies, because flags are 0.
         */
        private static class Proxy implements IPowerListener {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onAccStateChanage(int paramInt) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // finally recycles both parcels even when transact or readException throws.
                try {
                    data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerListener");
                    data.writeInt(paramInt);
                    this.mRemote.transact(Stub.TRANSACTION_onAccStateChanage, data, reply, 0);
                    // Rethrows any exception the Stub side recorded in the reply.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEssentialTaskReq() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerListener");
                    mRemote.transact(Stub.TRANSACTION_onEssentialTaskReq, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPowerStateChanage(int paramInt) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerListener");
                    data.writeInt(paramInt);
                    mRemote.transact(Stub.TRANSACTION_onPowerStateChanage, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            @Override
            public void onScreenSignalChange(int type,int paramInt) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerListener");
                    // Written as type then state, the order the Stub reads them back.
                    data.writeInt(type);
                    data.writeInt(paramInt);
                    mRemote.transact(Stub.TRANSACTION_onScreenSignalChange, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onSleeping() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.beltenor.serversdk.power.IPowerListener");
                    mRemote.transact(Stub.TRANSACTION_onSleeping, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }

            /**
             * Returns the same descriptor that the interface token and asInterface use.
             */
            public String getInterfaceDescriptor() {
                return "com.beltenor.serversdk.power.IPowerListener";
            }
        }

    }
}
