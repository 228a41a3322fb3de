/*
 * Defines a Binder callback interface through which player events (prepared, focused, play, pause,
 * completion, end of playlist, and error with an int code) are sent to a listener that may live in
 * another process. Stub is the receiving side: it registers itself under DESCRIPTOR and, in
 * onTransact, maps each transaction code back to the matching method. Proxy is the sending side:
 * it writes the descriptor token and any argument into a Parcel, makes a blocking transact call
 * and rethrows any exception the remote reports. asInterface chooses between the local object and
 * a Proxy, and Default gives no-op bodies that can serve as the static fallback.
 */
package com.bytedance.auto.lite.player;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPlayerListener extends IInterface {

    abstract class Stub extends Binder implements IPlayerListener {


        /**
         * The proxy writes this string as the interface token and the stub checks it with
         * enforceInterface, so both sides must use the same value.
         */
        private static final String DESCRIPTOR = "com.bytedance.auto.lite.player.IPlayerListener";

        /**
         * Codes shared by Proxy and onTransact; changing a number breaks calls between peers that
         * were built with different numbering.
         */
        static final int TRANSACTION_onPrepared = 1;
        static final int TRANSACTION_onFocused = 2;
        static final int TRANSACTION_onPlay = 3;
        static final int TRANSACTION_onPause = 4;
        static final int TRANSACTION_onCompletion = 5;
        static final int TRANSACTION_onEndPlayList = 6;
        static final int TRANSACTION_onError = 7;


        /**
         * attachInterface lets queryLocalInterface return this object when the caller is in the
         * same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the object itself when it is local (calls then skip
         * parceling), and otherwise a Proxy around the remote binder.
         */
        public static IPlayerListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IPlayerListener) {
                return (IPlayerListener) iin;
            }
            return new Proxy(obj);
        }

        /**
         * The fallback can be set only once: it returns false when an implementation is already
         * set or impl is null.
         */
        public static boolean setDefaultImpl(IPlayerListener impl) {
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPlayerListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * For each method it verifies the token, calls the local implementation, then writes the
         * no-exception header that Proxy's readException expects. INTERFACE_TRANSACTION replies
         * with the descriptor, and unknown codes go to Binder's default handling.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onPrepared:
                    data.enforceInterface(DESCRIPTOR);
                    onPrepared();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onFocused:
                    data.enforceInterface(DESCRIPTOR);
                    onFocused();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPlay:
                    data.enforceInterface(DESCRIPTOR);
                    onPlay();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onPause:
                    data.enforceInterface(DESCRIPTOR);
                    onPause();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onCompletion:
                    data.enforceInterface(DESCRIPTOR);
                    onCompletion();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onEndPlayList:
                    data.enforceInterface(DESCRIPTOR);
                    onEndPlayList();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read right after the token, matching the order in which
                    // Proxy.onError writes it.
                    onError(data.readInt());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Client-side wrapper around a remote binder; it keeps no state besides mRemote.
         */
        private static class Proxy implements IPlayerListener {

            private IBinder mRemote;
            /**
             * Static and shared by every Proxy; used only when transact returns false.
             */
            public static IPlayerListener sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Flags 0 make this a blocking call that waits for the reply. The finally block
             * recycles both pooled parcels whether the call returns, falls back or throws.
             */
            @Override
            public void onPrepared() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // transact returns false when the remote did not handle the code; the default
                    // implementation then takes the call, and without one the code goes on to
                    // readException.
                    if (!mRemote.transact(TRANSACTION_onPrepared, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onPrepared();
                        return;
                    }
                    // Rethrows an exception that the remote side recorded in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Same sequence as onPrepared, differing only in the transaction code and the fallback
             * method.
             */
            @Override
            public void onFocused() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_onFocused, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onFocused();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPlay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_onPlay, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onPlay();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_onPause, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onPause();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onCompletion() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_onCompletion, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onCompletion();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onEndPlayList() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if (!mRemote.transact(TRANSACTION_onEndPlayList, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onEndPlayList();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * The only method with an argument; it follows the same token, transact and fallback
             * sequence as the others.
             */
            @Override
            public void onError(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written after the token so the stub can read it after enforceInterface.
                    _data.writeInt(code);
                    if (!mRemote.transact(TRANSACTION_onError, _data, _reply, 0)
                            && getDefaultImpl() != null) {
                        getDefaultImpl().onError(code);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Calls through a Proxy can throw RemoteException if the remote process is gone; local calls
     * reach the implementation directly.
     */
    void onPrepared() throws RemoteException;

    void onFocused() throws RemoteException;

    void onPlay() throws RemoteException;

    void onPause() throws RemoteException;

    void onCompletion() throws RemoteException;

    void onEndPlayList() throws RemoteException;

    void onError(int code) throws RemoteException;

    /**
     * Every callback is a no-op; asBinder returns null because this object is not backed by any
     * binder.
     */
    class Default implements IPlayerListener {

        @Override
        public void onPrepared() {

        }

        @Override
        public void onFocused() {

        }

        @Override
        public void onPlay() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onCompletion() {

        }

        @Override
        public void onEndPlayList() {

        }

        @Override
        public void onError(int code) {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
