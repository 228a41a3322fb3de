// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the Bluetooth service's interface (BluetoothProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.bluetooth;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

public interface IBluetoothManager extends IInterface {

    void registerBluetoothConnectChangedListener(IBluetoothConnectChangedListener listener) throws RemoteException;

    void unregisterBluetoothConnectChangedListener(IBluetoothConnectChangedListener listener) throws RemoteException;

    int getBluetoothConnectState() throws RemoteException;

    BluetoothDeviceInfo getConnectingBluetoothDeviceInfo() throws RemoteException;

    String getBluetoothMac() throws RemoteException;

    int getBtPowerStatus() throws RemoteException;

    BluetoothDeviceInfo getBluetoothDeviceInfo() throws RemoteException;

    String getBluetoothSoftVersion() throws RemoteException;

    boolean connectDevice(String address) throws RemoteException;

    String getBluetoothName() throws RemoteException;

    boolean checkBluetoothAddress(String address) throws RemoteException;

    void connect(String address) throws RemoteException;

    void disconnect(String address) throws RemoteException;

    String getLastTimeConnectMac() throws RemoteException;

    boolean bluetoothON() throws RemoteException;

    boolean bluetoothOFF() throws RemoteException;

    void registerDiscovryStateListener(IDiscovryStateListener listener) throws RemoteException;

    void unregisterDiscovryStateListener(IDiscovryStateListener listener) throws RemoteException;

    void startDiscovry() throws RemoteException;

    void registerPairingResultListener(IPairingResultListener listener) throws RemoteException;

    void unregisterPairingResultListener(IPairingResultListener listener) throws RemoteException;

    void setScanMode(int scanMode) throws RemoteException;

    int getScanMode() throws RemoteException;

    boolean isDiscoverable() throws RemoteException;

    void setDiscoverableTimeout() throws RemoteException;

    boolean isDiscovering() throws RemoteException;

    boolean cancelDiscovery() throws RemoteException;

    List<BluetoothDeviceInfo> getBondedDevices() throws RemoteException;

    void registerDeviceFoundListener(IBluetoothDeviceFindListener listener) throws RemoteException;

    void unregisterDeviceFoundListener(IBluetoothDeviceFindListener listener) throws RemoteException;

    void registerPairingRequestListener(IPairingRequestListener listener) throws RemoteException;

    void unregisterPairingRequestListener(IPairingRequestListener listener) throws RemoteException;

    void removePairDevice(String address) throws RemoteException;

    void cancelPair(String address) throws RemoteException;

    void refusePair(String address) throws RemoteException;

    void registerBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener) throws RemoteException;

    void unregisterBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener) throws RemoteException;

    boolean setBluetoothName(String name) throws RemoteException;

    void registerPowerChangedListener(IPowerChangedListener listener) throws RemoteException;

    void unregisterPowerChangedListener(IPowerChangedListener listener) throws RemoteException;

    /**
     * This Stub has no onTransact, unlike a generated AIDL Stub, so calls coming over a binder
     * from another process reach no method of an implementation.
     */
    abstract class Stub extends Binder implements IBluetoothManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.IBluetoothManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBluetoothManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IBluetoothManager ? (IBluetoothManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
