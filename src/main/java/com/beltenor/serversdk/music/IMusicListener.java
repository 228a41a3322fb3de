/*
 * Defines a one-way binder callback contract, through which a sender pushes track metadata, play
 * state, scan state, a highlight index, progress and connection changes to a listener. Stub is the
 * receiving side: a listener subclasses it, and onTransact reads each incoming parcel and calls
 * the matching method. Proxy is the sending side. It writes the interface token and the arguments
 * in the same order and sends the parcel with the one-way flag, so no reply is read and callers do
 * not wait for the listener. asInterface chooses between the two, returning the local object when
 * the binder belongs to this process.
 */
package com.beltenor.serversdk.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMusicListener extends IInterface {
    public static abstract class Stub extends Binder implements IMusicListener {
        /**
         * Written first into every parcel by Proxy and checked by enforceInterface in onTransact,
         * so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.beltenor.serversdk.music.IMusicListener";
        /**
         * Transaction codes. Proxy passes the same numbers as literals to transact, so changing a
         * constant here also means changing the matching literal in Proxy.
         */
        static final int TRANSACTION_notifyHighLightItem = 4;
        static final int TRANSACTION_notifyID3InfoChange = 1;
        static final int TRANSACTION_notifyPlayProgress = 5;
        static final int TRANSACTION_notifyPlayStateChange = 2;
        static final int TRANSACTION_notifyScanStateChanged = 3;
        static final int TRANSACTION_onServerConnChange = 6;

        private static class Proxy implements IMusicListener {
            /**
             * Binder of the remote listener; every call below is sent through it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            public void notifyHighLightItem(int highLightItem) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(highLightItem);
                    // Flag 1 is IBinder.FLAG_ONEWAY, so transact returns without waiting for the
                    // listener. No reply parcel is passed, and only _data needs recycling in
                    // finally.
                    this.mRemote.transact(4, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public void notifyID3InfoChange(SongInfo info) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    // A leading 1 or 0 marks whether a SongInfo follows, which lets null be sent.
                    // onTransact reads this flag before creating the object.
                    if (info != null) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    this.mRemote.transact(1, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public void notifyPlayProgress(long progress) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeLong(progress);
                    this.mRemote.transact(5, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public void notifyPlayStateChange(int playState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(playState);
                    this.mRemote.transact(2, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public void notifyScanStateChanged(int scanState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    _data.writeInt(scanState);
                    this.mRemote.transact(3, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }

            public void onServerConnChange(boolean connState, String servername) throws RemoteException {
                // The boolean travels as an int, 1 for true and 0 for false. The server name
                // follows it, and onTransact must read them in that order.
                int connValue = 0;
                Parcel _data = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (connState) {
                        connValue = 1;
                    }
                    _data.writeInt(connValue);
                    _data.writeString(servername);
                    this.mRemote.transact(6, _data, null, 1);
                } finally {
                    _data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under DESCRIPTOR, so queryLocalInterface on its binder returns
            // it and asInterface can skip the proxy within the process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A local IMusicListener found under DESCRIPTOR is used
         * directly, and any other binder is wrapped in a new Proxy.
         */
        public static IMusicListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin == null || !(iin instanceof IMusicListener)) {
                return new Proxy(obj);
            }
            return (IMusicListener) iin;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in the order Proxy wrote them
         * and calls the listener method. Returning true marks the code as handled, and reply is
         * left empty because the six callbacks arrive one-way.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            SongInfo _arg0;
            switch (code) {
                case 1:
                    data.enforceInterface(DESCRIPTOR);
                    // Mirrors the presence flag from Proxy: 0 gives a null SongInfo.
                    if (data.readInt() != 0) {
                        _arg0 = SongInfo.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    notifyID3InfoChange(_arg0);
                    return true;
                case 2:
                    data.enforceInterface(DESCRIPTOR);
                    notifyPlayStateChange(data.readInt());
                    return true;
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    notifyScanStateChanged(data.readInt());
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    notifyHighLightItem(data.readInt());
                    return true;
                case 5:
                    data.enforceInterface(DESCRIPTOR);
                    notifyPlayProgress(data.readLong());
                    return true;
                case 6:
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int becomes true. The string is read after the int, matching
                    // the order Proxy wrote them.
                    onServerConnChange(data.readInt() != 0, data.readString());
                    return true;
                // Matches IBinder.INTERFACE_TRANSACTION, where the caller asks for the descriptor.
                // It is written to reply without an enforceInterface check.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                default:
                    // Codes not handled above go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }

    void notifyHighLightItem(int highLightItem) throws RemoteException;

    /**
     * songInfo may be null when the sender passes none; the presence flag carries that across.
     */
    void notifyID3InfoChange(SongInfo songInfo) throws RemoteException;

    void notifyPlayProgress(long progress) throws RemoteException;

    void notifyPlayStateChange(int playState) throws RemoteException;

    void notifyScanStateChanged(int scanState) throws RemoteException;

    /**
     * serverName may be null, since Parcel's writeString and readString carry null across.
     */
    void onServerConnChange(boolean connState, String serverName) throws RemoteException;
}
