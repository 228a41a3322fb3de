/*
 * The form aidl generates for IMedia.aidl (the .aidl file is not in the tree):
 * interface IMedia { int getCurrentPosition(); MediaInfo getMediaInfo(); boolean isAudioFocus();
 * boolean isPlaying(); boolean isVideoPlaying(); void next(); void pause(); void play();
 * void playList(String schema); void previous(); }
 */
package com.bytedance.mediaservice;

/**
 * Exposes media playback controls across processes over Binder. Stub runs in the service and turns
 * each incoming transaction into a call on its own implementation. Proxy runs in the client and
 * turns each call into a transaction. Both sides must agree on DESCRIPTOR and on every transaction
 * code.
 */
public interface IMedia extends android.os.IInterface {
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.bytedance.mediaservice.IMedia {
        /**
         * Each Proxy call writes this token first, and each Stub case checks it with
         * enforceInterface, which throws a SecurityException on a mismatch. asInterface also uses
         * it as the key for the local lookup.
         */
        private static final java.lang.String DESCRIPTOR = "com.bytedance.mediaservice.IMedia";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface on the same Binder
            // return it, which is how asInterface avoids a proxy within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.bytedance.mediaservice.IMedia interface,
         * generating a proxy if needed.
         */
        public static com.bytedance.mediaservice.IMedia asInterface(android.os.IBinder obj) {
            // A null binder yields a null interface, so callers must check the result before using
            // it.
            if ((obj == null)) {
                return null;
            }
            // Within one process the binder is the Stub itself, so it is returned and calls run
            // directly with no parceling. A binder from another process has no local interface and
            // is wrapped in a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.bytedance.mediaservice.IMedia))) {
                return ((com.bytedance.mediaservice.IMedia) iin);
            }
            return new com.bytedance.mediaservice.IMedia.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            // The Stub is its own binder, whereas Proxy returns the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code) {
                // This is the system's descriptor query: it is answered with the token alone, with
                // no enforceInterface and no exception header.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_getCurrentPosition: {
                    // The token is the first thing in the parcel, so it has to be checked before
                    // any argument is read, because a parcel is read in the order it was written.
                    data.enforceInterface(descriptor);
                    int _result = this.getCurrentPosition();
                    // The no-exception header must come before the result, because Proxy calls
                    // readException before readInt and would otherwise misread the reply.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getMediaInfo: {
                    data.enforceInterface(descriptor);
                    com.bytedance.mediaservice.MediaInfo _result = this.getMediaInfo();
                    reply.writeNoException();
                    // The nullable result travels as a flag followed by the body. For example,
                    // null writes only 0, and Proxy then skips CREATOR; the write flag marks the
                    // object as a return value.
                    if ((_result != null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_isAudioFocus: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isAudioFocus();
                    reply.writeNoException();
                    // Booleans travel as ints, 1 for true and 0 for false, and the Proxy side
                    // treats any nonzero value as true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isPlaying: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isPlaying();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_isVideoPlaying: {
                    data.enforceInterface(descriptor);
                    boolean _result = this.isVideoPlaying();
                    reply.writeNoException();
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_next: {
                    data.enforceInterface(descriptor);
                    // Void methods reply with only the header. The caller still waits for it,
                    // because Proxy transacts with flags 0, that is, not one-way.
                    this.next();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_pause: {
                    data.enforceInterface(descriptor);
                    this.pause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_play: {
                    data.enforceInterface(descriptor);
                    this.play();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_playList: {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    // readString returns null when the client wrote null, and that null is passed
                    // on to playList unchanged.
                    _arg0 = data.readString();
                    this.playList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_previous: {
                    data.enforceInterface(descriptor);
                    this.previous();
                    reply.writeNoException();
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's own handling, which returns false for codes it
                    // does not recognise.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Gives the client a view of a remote Stub. Each method obtains a request parcel and a
         * reply parcel, writes the token and any arguments, and transacts synchronously. It then
         * reads the reply in the same order the Stub wrote it.
         */
        private static class Proxy implements com.bytedance.mediaservice.IMedia {
            /**
             * If the service process has died, transact on this binder throws a
             * DeadObjectException, which reaches callers as a RemoteException.
             */
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Answers from the local constant without contacting the remote side.
             */
            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int getCurrentPosition() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                // The finally block recycles both parcels to the pool even when transact or
                // readException throws. The result is read into a local first, because a parcel
                // must not be used after it is recycled.
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getCurrentPosition, _data, _reply, 0);
                    // readException rethrows, in this thread, an exception the Stub side recorded,
                    // and it does so before any result is read.
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public com.bytedance.mediaservice.MediaInfo getMediaInfo() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                com.bytedance.mediaservice.MediaInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getMediaInfo, _data, _reply, 0);
                    _reply.readException();
                    // Mirrors the Stub's flag: 0 means the service returned null, so no MediaInfo
                    // is created and null is returned.
                    if ((0 != _reply.readInt())) {
                        _result = com.bytedance.mediaservice.MediaInfo.CREATOR.createFromParcel(_reply);
                    } else {
                        _result = null;
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            @Override
            public boolean isAudioFocus() throws android.os.RemoteException {
                return readBoolean(Stub.TRANSACTION_isAudioFocus);
            }

            @Override
            public boolean isPlaying() throws android.os.RemoteException {
                return readBoolean(Stub.TRANSACTION_isPlaying);
            }

            @Override
            public boolean isVideoPlaying() throws android.os.RemoteException {
                return readBoolean(Stub.TRANSACTION_isVideoPlaying);
            }

            @Override
            public void next() throws android.os.RemoteException {
                call(Stub.TRANSACTION_next);
            }

            @Override
            public void pause() throws android.os.RemoteException {
                call(Stub.TRANSACTION_pause);
            }

            @Override
            public void play() throws android.os.RemoteException {
                call(Stub.TRANSACTION_play);
            }

            @Override
            public void playList(java.lang.String schema) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The argument follows the token, matching the Stub's order of
                    // enforceInterface first and then readString.
                    _data.writeString(schema);
                    mRemote.transact(Stub.TRANSACTION_playList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void previous() throws android.os.RemoteException {
                call(Stub.TRANSACTION_previous);
            }

            /**
             * Shared by the three boolean getters, which differ only in their transaction code;
             * any nonzero reply int means true.
             */
            private boolean readBoolean(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Used by the argument-less void methods: it still waits for the reply and rethrows
             * any exception the service recorded.
             */
            private void call(int code) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * The codes start at FIRST_CALL_TRANSACTION and follow the method order, so previous is
         * FIRST_CALL_TRANSACTION + 9. Inserting or reordering a method shifts the later codes, and
         * a client and service built with different orders would then call the wrong method.
         */
        static final int TRANSACTION_getCurrentPosition = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getMediaInfo = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_isAudioFocus = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_isPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isVideoPlaying = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_next = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_pause = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_play = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_playList = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_previous = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
    }

    /**
     * Called through a Proxy, each of these methods can throw RemoteException. Called on a local
     * Stub, they run directly.
     */
    public int getCurrentPosition() throws android.os.RemoteException;

    public com.bytedance.mediaservice.MediaInfo getMediaInfo() throws android.os.RemoteException;

    public boolean isAudioFocus() throws android.os.RemoteException;

    public boolean isPlaying() throws android.os.RemoteException;

    public boolean isVideoPlaying() throws android.os.RemoteException;

    public void next() throws android.os.RemoteException;

    public void pause() throws android.os.RemoteException;

    public void play() throws android.os.RemoteException;

    public void playList(java.lang.String schema) throws android.os.RemoteException;

    public void previous() throws android.os.RemoteException;
}
