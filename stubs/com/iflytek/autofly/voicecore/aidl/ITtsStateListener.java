// Stand-in for the iFlytek car voice SDK (not served by any registry): the TTS service's callback.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

/**
 * Carries four playback callbacks over Binder in the form aidl generates. The Proxy writes the
 * interface token and the arguments into a Parcel, then transacts under a code counted up from
 * FIRST_CALL_TRANSACTION, and recycles both Parcels in a finally block. On the receiving end, the
 * Stub's onTransact checks the token, reads the arguments back in the same order (text for begin,
 * two ints for progress) and calls the matching abstract method on the implementing subclass. For
 * a null binder, asInterface gives null; it returns the local object when the binder lives in this
 * process and wraps the binder in a Proxy otherwise.
 */
public interface ITtsStateListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements ITtsStateListener {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.ITtsStateListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITtsStateListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITtsStateListener))) {
                return ((ITtsStateListener) iin);
            }
            return new ITtsStateListener.Stub.Proxy(obj);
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
                case TRANSACTION_onTTSPlayBegin: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onTTSPlayBegin(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTTSPlayCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTTSPlayCompleted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTTSPlayInterrupted: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onTTSPlayInterrupted();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onTTSProgressReturn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    this.onTTSProgressReturn(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ITtsStateListener {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onTTSPlayBegin(String text) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_onTTSPlayBegin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTTSPlayCompleted() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onTTSPlayCompleted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTTSPlayInterrupted() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onTTSPlayInterrupted, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onTTSProgressReturn(int startTime, int endTime) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(startTime);
                    _data.writeInt(endTime);
                    mRemote.transact(Stub.TRANSACTION_onTTSProgressReturn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_onTTSPlayBegin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onTTSPlayCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onTTSPlayInterrupted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onTTSProgressReturn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    void onTTSPlayBegin(String text) throws android.os.RemoteException;

    void onTTSPlayCompleted() throws android.os.RemoteException;

    void onTTSPlayInterrupted() throws android.os.RemoteException;

    void onTTSProgressReturn(int startTime, int endTime) throws android.os.RemoteException;

}
