// The car maker's head-unit server SDK (absent from the tree, written from its caller):
// the Bluetooth music service's interface (BluetoothMusicProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the proxy then reports "not
// available" and returns its defaults.
package com.beltenor.serversdk.bluetooth.music;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IBluetoothMusicManager extends IInterface {

    int getA2dpConnectState() throws RemoteException;

    int getAvrcpConnectState() throws RemoteException;

    boolean isA2dpConnected() throws RemoteException;

    boolean isA2dpPlaying() throws RemoteException;

    boolean isAvrcpConnected() throws RemoteException;

    void next() throws RemoteException;

    void pause() throws RemoteException;

    void play() throws RemoteException;

    void prev() throws RemoteException;

    void stop() throws RemoteException;

    void setBtMusicMute(boolean mute) throws RemoteException;

    void registerMusicListener(IBluetoothMusicListener listener) throws RemoteException;

    void unregisterMusicListener(IBluetoothMusicListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IBluetoothMusicManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.music.IBluetoothMusicManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBluetoothMusicManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBluetoothMusicManager ? (IBluetoothMusicManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
