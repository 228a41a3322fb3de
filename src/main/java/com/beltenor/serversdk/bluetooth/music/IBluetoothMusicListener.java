/*
 * Defines the callbacks the Bluetooth music service uses to report connection, playback, position
 * and track changes, plus the Binder plumbing behind them. Stub is the receiving side: a local
 * object whose onTransact decodes parcels and dispatches them to the abstract methods. Stub.Proxy
 * is the sending side: it packs arguments into a Parcel, calls transact on the remote IBinder and
 * waits for the reply. asInterface picks between the two. Both sides must agree on the descriptor,
 * the transaction codes and the order in which arguments are written and read.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IBluetoothMusicListener extends IInterface {
    void onBluetoothA2DPConnectStatusChanged(int connectionState) throws RemoteException;

    void onBluetoothA2dpStateChanage(int oldState, int newState) throws RemoteException;

    void onBluetoothAvrcpPositionChanged(long position) throws RemoteException;

    void onBluetoothAvrcpStateChanage(int oldState, int newState) throws RemoteException;

    void onBluetoothMediaInfoChanged(String title, String artist, String album, long duration) throws RemoteException;

    void onBluetoothMusicStart() throws RemoteException;

    void onBluetoothMusicStop() throws RemoteException;

    public static abstract class Stub extends Binder implements IBluetoothMusicListener {
        /**
         * Every Proxy call writes this as the interface token, and onTransact checks it with
         * enforceInterface. It is also the key that attachInterface and queryLocalInterface use.
         */
        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.music.IBluetoothMusicListener";
        /**
         * Each code must have the same value on sender and receiver. The numbering does not follow
         * declaration order: onBluetoothMusicStart is 1 and onBluetoothA2DPConnectStatusChanged is
         * 5.
         */
        static final int TRANSACTION_onBluetoothA2DPConnectStatusChanged = 5;
        static final int TRANSACTION_onBluetoothA2dpStateChanage = 6;
        static final int TRANSACTION_onBluetoothAvrcpPositionChanged = 2;
        static final int TRANSACTION_onBluetoothAvrcpStateChanage = 7;
        static final int TRANSACTION_onBluetoothMediaInfoChanged = 4;
        static final int TRANSACTION_onBluetoothMusicStart = 1;
        static final int TRANSACTION_onBluetoothMusicStop = 3;

        /**
         * Used when the IBinder lives in another process. Each method marshals its call and blocks
         * until the other side replies.
         */
        private static class Proxy implements IBluetoothMusicListener {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            public void onBluetoothMusicStart() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first so that the receiver's enforceInterface can reject a
                    // parcel meant for another interface.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this a two-way call: transact returns only after the
                    // receiver's onTransact has run and filled _reply.
                    this.mRemote.transact(TRANSACTION_onBluetoothMusicStart, _data, _reply, 0);
                    // Rethrows any exception the receiver wrote into the reply. When the receiver
                    // wrote none, it consumes the no-exception marker and returns.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool in finally, also when transact or
                    // readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBluetoothAvrcpPositionChanged(long position) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeLong(position);
                    // The literal 2 is TRANSACTION_onBluetoothAvrcpPositionChanged. Changing only
                    // one of them would route this call to a different callback.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBluetoothMusicStop() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // 3 matches TRANSACTION_onBluetoothMusicStop and the case 3 branch of
                    // onTransact.
                    this.mRemote.transact(3, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBluetoothMediaInfoChanged(String title, String artist, String album, long duration) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Writes three strings then a long. onTransact reads them in the same order,
                    // so reordering the writes here without reordering the reads there would swap
                    // title, artist and album.
                    _data.writeString(title);
                    _data.writeString(artist);
                    _data.writeString(album);
                    _data.writeLong(duration);
                    this.mRemote.transact(4, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBluetoothA2DPConnectStatusChanged(int connectionState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(connectionState);
                    this.mRemote.transact(TRANSACTION_onBluetoothA2DPConnectStatusChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBluetoothA2dpStateChanage(int oldState, int newState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // oldState is written before newState, and the receiver reads them back in
                    // that order.
                    _data.writeInt(oldState);
                    _data.writeInt(newState);
                    this.mRemote.transact(TRANSACTION_onBluetoothA2dpStateChanage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onBluetoothAvrcpStateChanage(int oldState, int newState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(oldState);
                    _data.writeInt(newState);
                    this.mRemote.transact(TRANSACTION_onBluetoothAvrcpStateChanage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it when the
            // binder is used in its own process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the Stub itself when the binder is local, and otherwise
         * a new Proxy. For example, a service in another process gets a Proxy whose calls go
         * through transact.
         */
        public static IBluetoothMusicListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IBluetoothMusicListener)) {
                return new Proxy(obj);
            }
            return (IBluetoothMusicListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onBluetoothMusicStart /*1*/:
                    // enforceInterface reads the token the Proxy wrote and throws if it does not
                    // match. It also leaves data positioned at the first argument.
                    data.enforceInterface(DESCRIPTOR);
                    onBluetoothMusicStart();
                    // writeNoException writes the marker that the sender's readException consumes,
                    // and returning true marks the code as handled.
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    onBluetoothAvrcpPositionChanged(data.readLong());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    onBluetoothMusicStop();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBluetoothMediaInfoChanged /*4*/:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so these reads follow the Proxy's
                    // write order: title, artist, album, duration.
                    onBluetoothMediaInfoChanged(data.readString(), data.readString(), data.readString(), data.readLong());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBluetoothA2DPConnectStatusChanged /*5*/:
                    data.enforceInterface(DESCRIPTOR);
                    onBluetoothA2DPConnectStatusChanged(data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBluetoothA2dpStateChanage /*6*/:
                    data.enforceInterface(DESCRIPTOR);
                    onBluetoothA2dpStateChanage(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onBluetoothAvrcpStateChanage /*7*/:
                    data.enforceInterface(DESCRIPTOR);
                    onBluetoothAvrcpStateChanage(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                // This code is answered with the descriptor string alone, without enforcing the
                // interface token.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Unknown codes fall through to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
