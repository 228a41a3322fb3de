// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the Bluetooth phone service's interface (BluetoothPhoneProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.bluetooth.phone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

/**
 * Lists the calls of the Bluetooth phone service. Unlike an AIDL-generated Stub, the Stub here
 * does not override onTransact, so a transaction sent to an instance gets only Binder's default
 * handling and never reaches any of these methods.
 */
public interface IPhoneManager extends IInterface {

    void disconnect(String address) throws RemoteException;

    String getLocalPhoneNum() throws RemoteException;

    boolean acceptCall() throws RemoteException;

    boolean rejectCall() throws RemoteException;

    boolean hangUpCall() throws RemoteException;

    void setAudioRoute(boolean route) throws RemoteException;

    boolean dialCall(String number) throws RemoteException;

    List<CallClientInfo> getCurrentCalls() throws RemoteException;

    void connect(String address) throws RemoteException;

    PhonAGEventInfo getCurrentAgEvents() throws RemoteException;

    void registerCallStateListener(ICallStateListener listener) throws RemoteException;

    void unregisterCallStateListener(ICallStateListener listener) throws RemoteException;

    void registerAudioChannelChangeListener(IAudioChannelChangeListener listener) throws RemoteException;

    void unregisterAudioChannelChangeListener(IAudioChannelChangeListener listener) throws RemoteException;

    void registerPhoneSignalChangedListener(IPhoneSignalChangedListener listener) throws RemoteException;

    void unregisterPhoneSignalChangedListener(IPhoneSignalChangedListener listener) throws RemoteException;

    int getPhoneCallState() throws RemoteException;

    int getPhoneSignal() throws RemoteException;

    float getPhoneLevelPercentage() throws RemoteException;

    String getPhoneID() throws RemoteException;

    float getPhoneLevel() throws RemoteException;

    List<CallLog> getCallLogs(int type) throws RemoteException;

    void registerCallLogChangedListener(ICallLogChangedListener listener) throws RemoteException;

    void unregisterCallLogChangedListener(ICallLogChangedListener listener) throws RemoteException;

    int getHfpConnectStatus() throws RemoteException;

    boolean isHfpConnected() throws RemoteException;

    boolean sendDTMF(byte dtmf) throws RemoteException;

    void registerCallContactChangedListener(ICallContactChangedListener listener) throws RemoteException;

    void unregisterCallContactChangedListener(ICallContactChangedListener listener) throws RemoteException;

    boolean isAudioInHost() throws RemoteException;

    void reFreshCallLogs() throws RemoteException;

    boolean isCalling() throws RemoteException;

    void registerCallLogStateChangedListener(ICallLogStateChangedListener listener) throws RemoteException;

    void unregisterCallLogStateChangedListener(ICallLogStateChangedListener listener) throws RemoteException;

    boolean isCallLogSyncSuccess() throws RemoteException;

    int getCallLogsSyncState() throws RemoteException;

    int getPhoneContactSyncState() throws RemoteException;

    void setContactSyncSwitch(boolean sync) throws RemoteException;

    boolean getContactSyncSwitch() throws RemoteException;

    boolean isContactSyncSuccess() throws RemoteException;

    void registerPhoneContactSyncStateListener(IPhoneContactSyncStateListener listener) throws RemoteException;

    void unregisterPhoneContactSyncStateListener(IPhoneContactSyncStateListener listener) throws RemoteException;

    void registerPhoneLevelChangedListener(IPhoneLevelChangedListener listener) throws RemoteException;

    void unregisterPhoneLevelChangedListener(IPhoneLevelChangedListener listener) throws RemoteException;

    boolean isPhoneBookDownloading() throws RemoteException;

    boolean isPhoneCallLogDownloading() throws RemoteException;

    boolean setPriority(String address, int priority) throws RemoteException;

    int getPriority(String address) throws RemoteException;

    int getPhoneBooksSize() throws RemoteException;

    boolean acceptCallByFlag(int flag) throws RemoteException;

    List<ContactInfo> getContactsOffset(int start, int size) throws RemoteException;

    List<ContactInfo> getContacts() throws RemoteException;

    ContactInfo getContactByNumber(String number) throws RemoteException;

    ContactInfo getContactByName(String name) throws RemoteException;

    void reFreshContacts() throws RemoteException;

    boolean terminateCall(String callClientId) throws RemoteException;

    void registerHfpConnectedListener(IHfpConnectedListener listener) throws RemoteException;

    void unregisterHfpConnectedListener(IHfpConnectedListener listener) throws RemoteException;

    abstract class Stub extends Binder implements IPhoneManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.bluetooth.phone.IPhoneManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPhoneManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPhoneManager ? (IPhoneManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
