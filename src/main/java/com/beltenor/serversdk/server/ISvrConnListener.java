/*
 * Defines a Binder callback that carries one boolean, a service's connection state, across
 * processes. Stub is the receiving side: asInterface hands back the local object when the binder
 * lives in the same process and otherwise wraps it in Proxy, while onTransact decodes incoming
 * calls and dispatches them to the subclass's onSvrConnStatusChanged. Proxy is the sending side;
 * it encodes the boolean as an int and makes a blocking transact. Both sides must agree on the
 * descriptor string and on transaction code 1.
 */
package com.beltenor.serversdk.server;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 功能：服务连接事件监听接口
 */

public interface ISvrConnListener extends IInterface {

    /**服务状态变更*/
    public void onSvrConnStatusChanged(boolean connected) throws RemoteException;

    public static abstract class Stub extends Binder implements ISvrConnListener {
        private static final String DESCRIPTOR = "com.beltenor.serversdk.server.ISvrConnListener";
        /**
         * Shared by Proxy.transact and onTransact; the value must be the same on both sides of the
         * connection.
         */
        static final int TRANSACTION_onSvrConnStatusChanged = 1;

        public Stub() {
            // Registering under the descriptor makes queryLocalInterface on this binder return the
            // object itself instead of a Proxy.
            this.attachInterface(this, "com.beltenor.serversdk.server.ISvrConnListener");
        }

        /**
         * Cast an IBinder object into an ISvrConnListener interface,
         * generating a proxy if needed.
         */
        public static ISvrConnListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.beltenor.serversdk.server.ISvrConnListener");
            // A same-process caller gets the Stub itself, so calls skip parceling; any other
            // binder is wrapped in a new Proxy.
            return (ISvrConnListener) ((iin != null && iin instanceof ISvrConnListener) ? iin : new ISvrConnListener.Stub.Proxy(obj));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString("com.beltenor.serversdk.server.ISvrConnListener");
                    return true;
                }
                case TRANSACTION_onSvrConnStatusChanged:
                    // Rejects a parcel whose interface token differs from the descriptor before
                    // any argument is read.
                    data.enforceInterface("com.beltenor.serversdk.server.ISvrConnListener");
                    // Any non-zero int decodes as true, which matches Proxy's 1/0 encoding.
                    this.onSvrConnStatusChanged(0 != data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // Codes other than these two fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * ISvrConnListener实现类
         * @see ISvrConnListener
         */
        private static class Proxy implements ISvrConnListener {
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.beltenor.serversdk.server.ISvrConnListener";
            }

            /**服务状态变更*/
            @Override
            public void onSvrConnStatusChanged(boolean connected) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.beltenor.serversdk.server.ISvrConnListener");
                    _data.writeInt( connected ? 1 : 0);
                    // Flags 0 makes this a blocking two-way call, and readException rethrows any
                    // exception the remote side wrote into the reply.
                    this.mRemote.transact(Stub.TRANSACTION_onSvrConnStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
