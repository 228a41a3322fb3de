// Stand-in for the iFlytek car voice SDK (not served by any registry): the speech-recognition service's semantic (NLI) queries.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

/**
 * Carries the speech service's semantic queries over Binder in the form aidl generates:
 * getCloudNli and getLocalNli each send one string and read one string back, setHotWords sends a
 * string with no result, and startGetSrResult hands over an ISrResultListener as a strong binder,
 * or null when none is given, which the Stub rebuilds through ISrResultListener.Stub.asInterface.
 * Every Proxy call writes the interface token first and reads any result only after readException
 * has had the chance to rethrow a failure from the service. Both Parcels are recycled in a finally
 * block. The Stub side checks the token and calls the matching abstract method.
 */
public interface OtherGetNli extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements OtherGetNli {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.OtherGetNli";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static OtherGetNli asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OtherGetNli))) {
                return ((OtherGetNli) iin);
            }
            return new OtherGetNli.Stub.Proxy(obj);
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
                case TRANSACTION_getCloudNli: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getCloudNli(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLocalNli: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getLocalNli(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setHotWords: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setHotWords(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startGetSrResult: {
                    data.enforceInterface(DESCRIPTOR);
                    ISrResultListener _arg0 = ISrResultListener.Stub.asInterface(data.readStrongBinder());
                    this.startGetSrResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopGetSrResult: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopGetSrResult();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements OtherGetNli {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public String getCloudNli(String json) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_getCloudNli, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getLocalNli(String json) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_getLocalNli, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public void setHotWords(String jsonArray) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(jsonArray);
                    mRemote.transact(Stub.TRANSACTION_setHotWords, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startGetSrResult(ISrResultListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(((((listener != null)) ? (listener.asBinder()) : (null))));
                    mRemote.transact(Stub.TRANSACTION_startGetSrResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopGetSrResult() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopGetSrResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_getCloudNli = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getLocalNli = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setHotWords = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_startGetSrResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stopGetSrResult = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    }

    String getCloudNli(String json) throws android.os.RemoteException;

    String getLocalNli(String json) throws android.os.RemoteException;

    void setHotWords(String jsonArray) throws android.os.RemoteException;

    void startGetSrResult(ISrResultListener listener) throws android.os.RemoteException;

    void stopGetSrResult() throws android.os.RemoteException;

}
