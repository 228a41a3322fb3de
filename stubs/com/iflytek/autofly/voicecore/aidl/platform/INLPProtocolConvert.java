// Stand-in for the iFlytek car voice SDK (not served by any registry): the converter of semantic (NLP) results.
// It has the form aidl generates; the service end is the head unit's voice app, not on this host.
package com.iflytek.autofly.voicecore.aidl.platform;

public interface INLPProtocolConvert extends android.os.IInterface {
    public static abstract class Stub extends android.os.Binder implements INLPProtocolConvert {
        private static final java.lang.String DESCRIPTOR = "com.iflytek.autofly.voicecore.aidl.platform.INLPProtocolConvert";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static INLPProtocolConvert asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof INLPProtocolConvert))) {
                return ((INLPProtocolConvert) iin);
            }
            return new INLPProtocolConvert.Stub.Proxy(obj);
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

        private static class Proxy implements INLPProtocolConvert {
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
