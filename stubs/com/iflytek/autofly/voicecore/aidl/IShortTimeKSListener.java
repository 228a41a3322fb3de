// Stand-in for the iFlytek car voice SDK (not served by any registry): the SKS service's callback.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl;

public interface IShortTimeKSListener extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements IShortTimeKSListener {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.IShortTimeKSListener";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IShortTimeKSListener asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IShortTimeKSListener))) {
                return ((IShortTimeKSListener) iin);
            }
            return new IShortTimeKSListener.Stub.Proxy(obj);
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
                case TRANSACTION_onResultReturn: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onResultReturn(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IShortTimeKSListener {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onResultReturn(String result) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_onResultReturn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

        }

        static final int TRANSACTION_onResultReturn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    }

    void onResultReturn(String result) throws android.os.RemoteException;

}
