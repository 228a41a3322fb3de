// Stand-in for the iFlytek car voice SDK (not served by any registry): the app store the voice app asks to open apps.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl.platform;

public interface IAppStore extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements IAppStore {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.platform.IAppStore";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IAppStore asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IAppStore))) {
                return ((IAppStore) iin);
            }
            return new IAppStore.Stub.Proxy(obj);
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
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        private static class Proxy implements IAppStore {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

        }

    }

}
