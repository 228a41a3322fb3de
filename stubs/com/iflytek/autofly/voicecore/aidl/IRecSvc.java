// Stand-in for the iFlytek car voice SDK (not served by any registry): the record service (microphone audio for a session).
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

/**
 * Drives a recording session over Binder. A Proxy, or the local Stub if asInterface finds one in
 * this process, packs each call into a Parcel under a code of FIRST_CALL_TRANSACTION plus the
 * method's index, so both ends must keep the same method order. Stub.onTransact unpacks the call
 * and dispatches to the abstract method. Before a VoiceServiceId the Proxy writes 1, or 0 for
 * null, and the Stub reads that flag to rebuild the id or pass null. A listener travels as its
 * binder and is rebuilt through IRecListener.Stub.asInterface. Every method returns the int the
 * other end wrote after writeNoException.
 */
public interface IRecSvc extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements IRecSvc {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IRecSvc";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IRecSvc asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IRecSvc))) {
                return ((IRecSvc) iin);
            }
            return new IRecSvc.Stub.Proxy(obj);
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
                case TRANSACTION_createRecSession: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IRecListener _arg1 = IRecListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.createRecSession(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_destroyRecSession: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IRecListener _arg1 = IRecListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.destroyRecSession(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sessionStart: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1 = data.readInt();
                    int _result = this.sessionStart(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_sessionStop: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.sessionStop(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IRecSvc {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int createRecSession(VoiceServiceId id, IRecListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((id != null)) {
                        _data.writeInt(1);
                        id.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(((((listener != null)) ? (listener.asBinder()) : (null))));
                    mRemote.transact(Stub.TRANSACTION_createRecSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int destroyRecSession(VoiceServiceId id, IRecListener listener) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((id != null)) {
                        _data.writeInt(1);
                        id.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeStrongBinder(((((listener != null)) ? (listener.asBinder()) : (null))));
                    mRemote.transact(Stub.TRANSACTION_destroyRecSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sessionStart(VoiceServiceId id, int type) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((id != null)) {
                        _data.writeInt(1);
                        id.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    _data.writeInt(type);
                    mRemote.transact(Stub.TRANSACTION_sessionStart, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int sessionStop(VoiceServiceId id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((id != null)) {
                        _data.writeInt(1);
                        id.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_sessionStop, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_createRecSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_destroyRecSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_sessionStart = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_sessionStop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    }

    int createRecSession(VoiceServiceId id, IRecListener listener) throws android.os.RemoteException;

    int destroyRecSession(VoiceServiceId id, IRecListener listener) throws android.os.RemoteException;

    int sessionStart(VoiceServiceId id, int type) throws android.os.RemoteException;

    int sessionStop(VoiceServiceId id) throws android.os.RemoteException;

}
