// Stand-in for the iFlytek car voice SDK (not served by any registry): the short-time keyword (SKS) service.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

/**
 * Exposes the keyword service's thirteen calls over Binder in the same pattern: a Proxy, or the
 * local Stub when asInterface finds one in this process, writes the interface token and arguments
 * and transacts under FIRST_CALL_TRANSACTION plus the method's index, and Stub.onTransact reads
 * them back in the same order and dispatches. Before a VoiceServiceId the Proxy writes 1, or 0 for
 * null, and the Stub rebuilds the id or passes null. Listeners travel as binders and are rebuilt
 * through IShortTimeKSListener.Stub.asInterface. getCurrentSkServiceId works the other way round:
 * the Stub fills a new VoiceServiceId and writes the int result, then 1, then the id. The Proxy
 * reads that id into the object the caller passed, so that argument must not be null.
 * getCurrentSkServiceScene and searchMatchItems send no id at all.
 */
public interface IShortTimeKS extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements IShortTimeKS {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IShortTimeKS";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IShortTimeKS asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IShortTimeKS))) {
                return ((IShortTimeKS) iin);
            }
            return new IShortTimeKS.Stub.Proxy(obj);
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
                case TRANSACTION_create: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.create(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_destroy: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.destroy(_arg0);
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
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    int _result = this.setParam(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_start: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IShortTimeKSListener _arg1 = IShortTimeKSListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.start(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_stop: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    int _result = this.stop(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getKeywords: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _result = this.getKeywords(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_setKeywords: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    int _result = this.setKeywords(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_setVisibleActivities: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    int _result = this.setVisibleActivities(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_activateSkService: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    IShortTimeKSListener _arg1 = IShortTimeKSListener.Stub.asInterface(data.readStrongBinder());
                    int _result = this.activateSkService(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_onResultReturn: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = VoiceServiceId.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    String _arg1 = data.readString();
                    int _result = this.onResultReturn(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getCurrentSkServiceId: {
                    data.enforceInterface(DESCRIPTOR);
                    VoiceServiceId _arg0 = new VoiceServiceId();
                    int _result = this.getCurrentSkServiceId(_arg0);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeInt(1);
                    _arg0.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    return true;
                }
                case TRANSACTION_getCurrentSkServiceScene: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getCurrentSkServiceScene();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_searchMatchItems: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.searchMatchItems(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IShortTimeKS {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public int create(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_create, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int destroy(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_destroy, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setParam(VoiceServiceId id, String key, String value) throws android.os.RemoteException {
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
                    _data.writeString(key);
                    _data.writeString(value);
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
            public int start(VoiceServiceId id, IShortTimeKSListener listener) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_start, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int stop(VoiceServiceId id) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_stop, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String getKeywords(VoiceServiceId id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((id != null)) {
                        _data.writeInt(1);
                        id.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_getKeywords, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setKeywords(VoiceServiceId id, String keywords) throws android.os.RemoteException {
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
                    _data.writeString(keywords);
                    mRemote.transact(Stub.TRANSACTION_setKeywords, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int setVisibleActivities(VoiceServiceId id, String activities) throws android.os.RemoteException {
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
                    _data.writeString(activities);
                    mRemote.transact(Stub.TRANSACTION_setVisibleActivities, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int activateSkService(VoiceServiceId id, IShortTimeKSListener listener) throws android.os.RemoteException {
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
                    mRemote.transact(Stub.TRANSACTION_activateSkService, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int onResultReturn(VoiceServiceId id, String result) throws android.os.RemoteException {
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
                    _data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_onResultReturn, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentSkServiceId(VoiceServiceId id) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentSkServiceId, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                    if ((0 != _reply.readInt())) {
                        id.readFromParcel(_reply);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public int getCurrentSkServiceScene() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentSkServiceScene, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public String searchMatchItems(String key) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_searchMatchItems, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        static final int TRANSACTION_create = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_destroy = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setParam = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_start = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_stop = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getKeywords = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_setKeywords = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_setVisibleActivities = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_activateSkService = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onResultReturn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getCurrentSkServiceId = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getCurrentSkServiceScene = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_searchMatchItems = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
    }

    int create(VoiceServiceId id) throws android.os.RemoteException;

    int destroy(VoiceServiceId id) throws android.os.RemoteException;

    int setParam(VoiceServiceId id, String key, String value) throws android.os.RemoteException;

    int start(VoiceServiceId id, IShortTimeKSListener listener) throws android.os.RemoteException;

    int stop(VoiceServiceId id) throws android.os.RemoteException;

    String getKeywords(VoiceServiceId id) throws android.os.RemoteException;

    int setKeywords(VoiceServiceId id, String keywords) throws android.os.RemoteException;

    int setVisibleActivities(VoiceServiceId id, String activities) throws android.os.RemoteException;

    int activateSkService(VoiceServiceId id, IShortTimeKSListener listener) throws android.os.RemoteException;

    int onResultReturn(VoiceServiceId id, String result) throws android.os.RemoteException;

    int getCurrentSkServiceId(VoiceServiceId id) throws android.os.RemoteException;

    int getCurrentSkServiceScene() throws android.os.RemoteException;

    String searchMatchItems(String key) throws android.os.RemoteException;

}
