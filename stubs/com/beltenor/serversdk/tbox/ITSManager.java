// Stand-in for the car maker's head-unit server SDK (not served by any registry):
// the T-box service's interface (TboxManagerProxy, in the tree, calls it).
// The service behind it does not run on this host, so there is no remote proxy: asInterface
// gives null for any binder that is not a local Stub, and the SDK's proxies then report "not
// available" and return their defaults.
package com.beltenor.serversdk.tbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ITSManager extends IInterface {

    void checkNetWorkChannelState(IResultInterface callBack) throws RemoteException;

    void connectWifi(String ssid, int networkID, int authentType, String password, IResultInterface callBack) throws RemoteException;

    void controlTboxWithCmd(String cmd, String cmdContent, IResultInterface callBack) throws RemoteException;

    void disconnectWifi(String networkID, IResultInterface callBack) throws RemoteException;

    String getHardWareVersion() throws RemoteException;

    void checkIMEIcode(IResultInterface callBack) throws RemoteException;

    String getTboxCertID() throws RemoteException;

    int getTboxConnectStatus() throws RemoteException;

    String getTboxFirmVersion() throws RemoteException;

    String getTboxICCID() throws RemoteException;

    String getTboxSoftVersion(int position) throws RemoteException;

    String getTboxTUID() throws RemoteException;

    void checkWifiMacAdress(IResultInterface callBack) throws RemoteException;

    int getWansSingalCops() throws RemoteException;

    int getWansSingalCsq() throws RemoteException;

    void checkWifiLinker(IResultInterface callBack) throws RemoteException;

    void checkWifiPassword(IResultInterface callBack) throws RemoteException;

    void checkWifiSSID(IResultInterface callBack) throws RemoteException;

    void checkWifiState(IResultInterface callBack) throws RemoteException;

    void loadInFileRequest(int filecmd, String inFilePath, String inparam, IResultInterface callBack) throws RemoteException;

    void loadOutFileRequest(int fileTypeCode, String fileOutparam, IResultInterface callBack) throws RemoteException;

    void notice4gHuEvent(int event, String eventAction, IResultInterface callBack) throws RemoteException;

    void noticeChangePreferredNetworkType(int preferredType, IResultInterface callBack) throws RemoteException;

    void noticeConfApn(String conf, IResultInterface callBack) throws RemoteException;

    void noticeSetFlightMode(String flightMode, IResultInterface callBack) throws RemoteException;

    void notityTboxLocation(int typeCode, IResultInterface callBack) throws RemoteException;

    void openCheckTbox(IResultInterface callBack) throws RemoteException;

    void queryTboxPropertyInfo(int cmd, IResultInterface callBack) throws RemoteException;

    void refreshWifiList(int type, IResultInterface callBack) throws RemoteException;

    void registCallListener(ICallListener listener) throws RemoteException;

    void unRegistCallListener(ICallListener listener) throws RemoteException;

    void registTboxDiagnosticInfoListener(ITboxDiagnosticLinstener listener) throws RemoteException;

    void unregistTboxDiagnosticInfoListener(ITboxDiagnosticLinstener listener) throws RemoteException;

    void registTboxFileListener(ITboxFileListener listener) throws RemoteException;

    void unRegistTboxFileListener(ITboxFileListener listener) throws RemoteException;

    void registNotifyListener(ITboxNotifyListener listener) throws RemoteException;

    void unRegistNotifyListener(ITboxNotifyListener listener) throws RemoteException;

    void registTboxConnectListener(ITboxConnectListener listener) throws RemoteException;

    void unRegistTboxConnectListener(ITboxConnectListener listener) throws RemoteException;

    void registTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) throws RemoteException;

    void unRegisTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) throws RemoteException;

    void registWanSingalListener(ITboxSingalListener listener) throws RemoteException;

    void unRegistWanSingalListener(ITboxSingalListener listener) throws RemoteException;

    void registerRmtJobListener(int type, IRmtJobListener listener) throws RemoteException;

    void unregisterRmtJobListener(IRmtJobListener listener) throws RemoteException;

    void registerTboxEventListener(int eventId, IBoxEventListener listener) throws RemoteException;

    void registerTboxPropertyChangeListener(int proId, ITboxPropertyChangeListener listener) throws RemoteException;

    void delectConnectedWifiList(IResultInterface callBack) throws RemoteException;

    void sendCallToTbox(int cmdCode, IResultInterface callBack) throws RemoteException;

    void requestTboxNetStatusInfo(IResultInterface callBack) throws RemoteException;

    void requestTboxUpdata(IResultInterface callBack) throws RemoteException;

    void requestTspRmtJobForTest(IResultInterface callBack) throws RemoteException;

    void resetApnToDefaultConf(IResultInterface callBack) throws RemoteException;

    void sendATCommand(String comd, IResultInterface callBack) throws RemoteException;

    void sendAudioStatus(int workMode) throws RemoteException;

    void sendBcallStatus(int status) throws RemoteException;

    void sendEcallBcallPlayCallAudio(int start) throws RemoteException;

    void sendEcallStatus(int status) throws RemoteException;

    void sendSetWifiPasswordStatus(int status) throws RemoteException;

    void sendSetWifiSSIDStatus(int status) throws RemoteException;

    void sendTboxRequstCarStatus(int status) throws RemoteException;

    void sendTboxRequstLogStatus(int status) throws RemoteException;

    void sendTboxRequstUpLoadStatus(int status) throws RemoteException;

    void sendWifiChanelStatus(int status) throws RemoteException;

    void sendWifiConnectNum(int num) throws RemoteException;

    void sendWifiParamStatus(int success) throws RemoteException;

    void sendWifiPassword(int status, String password) throws RemoteException;

    void sendWifiPowerStatus(int status) throws RemoteException;

    void sendWifiSSID(String ssid) throws RemoteException;

    void setNetWorkChannel(int type, IResultInterface callBack) throws RemoteException;

    void setTboxEnvironment(int environmentType, IResultInterface callBack) throws RemoteException;

    void setTboxPropertyInfo(int cmd, String proVar, IResultInterface callBack) throws RemoteException;

    void setWifiPassword(String password, IResultInterface callBack) throws RemoteException;

    void setWifiSSID(String ssid, IResultInterface callBack) throws RemoteException;

    void checkWifiStationSwitch(int powerStatus, IResultInterface callBack) throws RemoteException;

    void setWifiSwitch(int type, IResultInterface callBack) throws RemoteException;

    void startDiagnostic(String category, String functionName, IResultInterface callBack) throws RemoteException;

    /**
     * Unlike a Stub generated from AIDL, this one overrides no onTransact, so a call that reaches
     * it through the binder from another process goes to Binder's default handling and never
     * reaches any of the interface's methods.
     */
    abstract class Stub extends Binder implements ITSManager {

        private static final String DESCRIPTOR = "com.beltenor.serversdk.tbox.ITSManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITSManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof ITSManager ? (ITSManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
