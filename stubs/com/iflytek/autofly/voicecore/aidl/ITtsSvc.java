// Stand-in for the iFlytek car voice SDK (not served by any registry): the speech synthesis (TTS) service.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

/**
 * Marshals the TTS service's eight session and speech calls over Binder in the form aidl
 * generates, each tagged by a code counted up from FIRST_CALL_TRANSACTION. Each Proxy method first
 * writes the interface token. It then writes a VoiceServiceId as the int 1 followed by its own
 * writeToParcel output, or as the int 0 alone when it is null, and the Stub mirrors this so that a
 * 0 flag gives the implementation a null id. Any ints and strings follow the id in declaration
 * order. createTtsSession also passes its ITtsStateListener as a strong binder, which the Stub
 * turns back into a listener through ITtsStateListener.Stub.asInterface. Every call returns the
 * int the implementation produced, read only after readException, which rethrows an exception the
 * service wrote into the reply.
 */
public interface ITtsSvc extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements ITtsSvc {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.ITtsSvc";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static ITtsSvc asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ITtsSvc))) {
                return ((ITtsSvc) iin);
            }
            return new ITtsSvc.Stub.Proxy(obj);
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
                case TRANSACTION_createTtsSession: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1 = data.readInt();
                    ITtsStateListener _arg2 = ITtsStateListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.createTtsSession(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_destroyTtsSession: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.destroyTtsSession(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setParam: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    int _result = this.setParam(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    int _result = this.startSpeak(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_startTempSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _result = this.startTempSpeak(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_pauseSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.pauseSpeak(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_resumeSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.resumeSpeak(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_stopSpeak: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.stopSpeak(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements ITtsSvc {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int createTtsSession(VoiceServiceId id, int usage, ITtsStateListener listener) throws android.os.RemoteException {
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
                    _data.writeInt(usage);
                    _data.writeStrongBinder(((((listener != null)) ? (listener.asBinder()) : (null))));
                    mRemote.transact(Stub.TRANSACTION_createTtsSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int destroyTtsSession(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_destroyTtsSession, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setParam(VoiceServiceId id, int key, int value) throws android.os.RemoteException {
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
                    _data.writeInt(key);
                    _data.writeInt(value);
                    mRemote.transact(Stub.TRANSACTION_setParam, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int startSpeak(VoiceServiceId id, String text) throws android.os.RemoteException {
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
                    _data.writeString(text);
                    mRemote.transact(Stub.TRANSACTION_startSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int startTempSpeak(VoiceServiceId id, String text, String tempId) throws android.os.RemoteException {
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
                    _data.writeString(text);
                    _data.writeString(tempId);
                    mRemote.transact(Stub.TRANSACTION_startTempSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int pauseSpeak(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_pauseSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int resumeSpeak(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_resumeSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int stopSpeak(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_stopSpeak, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_createTtsSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_destroyTtsSession = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_startSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_startTempSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_pauseSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_resumeSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_stopSpeak = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    }

    int createTtsSession(VoiceServiceId id, int usage, ITtsStateListener listener) throws android.os.RemoteException;

    int destroyTtsSession(VoiceServiceId id) throws android.os.RemoteException;

    int setParam(VoiceServiceId id, int key, int value) throws android.os.RemoteException;

    int startSpeak(VoiceServiceId id, String text) throws android.os.RemoteException;

    int startTempSpeak(VoiceServiceId id, String text, String tempId) throws android.os.RemoteException;

    int pauseSpeak(VoiceServiceId id) throws android.os.RemoteException;

    int resumeSpeak(VoiceServiceId id) throws android.os.RemoteException;

    int stopSpeak(VoiceServiceId id) throws android.os.RemoteException;

}
