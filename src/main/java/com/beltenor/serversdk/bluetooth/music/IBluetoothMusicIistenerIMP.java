/*
 * Adapts a caller's IBluetoothMusicListener into a Binder stub that the music service can call
 * back across processes. Stub.onTransact decodes each incoming transaction and invokes the
 * matching method here, which passes the same arguments straight to the wrapped listener.
 */
package com.beltenor.serversdk.bluetooth.music;

import android.os.Looper;
import android.os.RemoteException;

class IBluetoothMusicIistenerIMP extends IBluetoothMusicListener.Stub {
    /**
     * Set once in the constructor. If it is null, every incoming callback throws
     * NullPointerException.
     */
    private IBluetoothMusicListener mIBluetoothMusicListener;

    IBluetoothMusicIistenerIMP(IBluetoothMusicListener listener, Looper looper) {
        this.mIBluetoothMusicListener = listener;
    }

    @Override
    public void onBluetoothA2DPConnectStatusChanged(int status) throws RemoteException {
        // Runs on whichever thread delivered the Binder transaction, which is not necessarily the
        // main thread.
        this.mIBluetoothMusicListener.onBluetoothA2DPConnectStatusChanged(status);
    }

    @Override
    public void onBluetoothA2dpStateChanage(int oldState, int newState) throws RemoteException {
        this.mIBluetoothMusicListener.onBluetoothA2dpStateChanage(oldState, newState);
    }

    @Override
    public void onBluetoothAvrcpPositionChanged(long position) throws RemoteException {
        this.mIBluetoothMusicListener.onBluetoothAvrcpPositionChanged(position);
    }

    @Override
    public void onBluetoothAvrcpStateChanage(int oldState, int newState) throws RemoteException {
        this.mIBluetoothMusicListener.onBluetoothAvrcpStateChanage(oldState, newState);
    }

    @Override
    public void onBluetoothMediaInfoChanged(String title, String artist, String album, long duration) throws RemoteException {
        this.mIBluetoothMusicListener.onBluetoothMediaInfoChanged(title, artist, album, duration);
    }

    @Override
    public void onBluetoothMusicStart() throws RemoteException {
        this.mIBluetoothMusicListener.onBluetoothMusicStart();
    }

    @Override
    public void onBluetoothMusicStop() throws RemoteException {
        this.mIBluetoothMusicListener.onBluetoothMusicStop();
    }
}
