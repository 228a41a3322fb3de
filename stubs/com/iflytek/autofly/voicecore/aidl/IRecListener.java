// Stand-in for the iFlytek car voice SDK (not served by any registry): the record service's callback.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

/**
 * Carries recorder callbacks over Binder. asInterface returns the local Stub when the binder lives
 * in this process, and otherwise wraps it in a Proxy. The Proxy writes the interface token and the
 * arguments into a Parcel and transacts. Stub.onTransact checks the token, reads the arguments
 * back in the same order and calls onRecordData or onRecordState. Each call blocks until the reply
 * comes back and rethrows any exception the other end wrote.
 */
public interface IRecListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements IRecListener {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IRecListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRecListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRecListener))) {
                return ((IRecListener) iin);
            }
            return new IRecListener.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onRecordData: {
                    data.enforceInterface(DESCRIPTOR);
                    byte[] _arg0 = data.createByteArray();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.onRecordData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onRecordState: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onRecordState(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRecListener {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onRecordData(byte[] buffer, int size, int recordType) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeByteArray(buffer);
                    _data.writeInt(size);
                    _data.writeInt(recordType);
                    mRemote.transact(Stub.TRANSACTION_onRecordData, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onRecordState(int state) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(state);
                    mRemote.transact(Stub.TRANSACTION_onRecordState, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_onRecordData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onRecordState = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    }

    void onRecordData(byte[] buffer, int size, int recordType) throws android.os.RemoteException;

    void onRecordState(int state) throws android.os.RemoteException;

}
