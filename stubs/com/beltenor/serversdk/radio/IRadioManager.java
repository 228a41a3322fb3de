// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the radio (tuner) service's interface (RadioManager, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub.
package com.beltenor.serversdk.radio;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IRadioManager extends IInterface {

    void cancle() throws RemoteException;

    void close() throws RemoteException;

    int getBand() throws RemoteException;

    int getFrequency() throws RemoteException;

    int[] getFrequencyList() throws RemoteException;

    int getPlayStatus() throws RemoteException;

    boolean isScanning() throws RemoteException;

    void nextTune() throws RemoteException;

    void openRadio() throws RemoteException;

    void prevTune() throws RemoteException;

    void registerRadioListener(IRadioListener listener) throws RemoteException;

    void scanChannel(boolean next) throws RemoteException;

    void searchChannels() throws RemoteException;

    void setFrequency(int freq) throws RemoteException;

    void start() throws RemoteException;

    void stop() throws RemoteException;

    void switchBand(int band) throws RemoteException;

    void unregisterRadioListener(IRadioListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IRadioManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.radio.IRadioManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRadioManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRadioManager ? (IRadioManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
