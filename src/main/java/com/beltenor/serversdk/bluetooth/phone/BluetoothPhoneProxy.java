/*
 * Wraps a remote phone service so in-process callers can drive a Bluetooth hands-free link. It
 * covers connecting and disconnecting by device address, dialling, answering, rejecting and ending
 * calls, and routing call audio. It also reads signal, battery and call state, and reads and
 * refreshes synced contacts and call logs. Callers share one instance from getInstance(), and each
 * forwarding method logs, checks isAvailableUseSvr(), calls the inherited mInterface and catches
 * RemoteException. When the check fails or the remote call throws, value-returning methods hand
 * back a fixed fallback such as false, null, "", 0, -1 or -2 instead of signalling an error.
 * Listener registration is passed through as is, and this class keeps no listeners of its own.
 */
package com.beltenor.serversdk.bluetooth.phone;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.List;

/**
 * isAvailableUseSvr() and the mInterface field are not declared here, so both are inherited from
 * BaseProxy's hierarchy. The only state this class adds is the singleton reference below.
 */
public class BluetoothPhoneProxy extends BaseProxy<IPhoneManager> {
    private final static String TAG = "BluetoothPhoneProxy";
    /**
     * Created lazily in getInstance() and read or written nowhere else. Every access happens under
     * the class lock, so threads see the same reference without extra memory-visibility handling.
     */
    private static BluetoothPhoneProxy PHONE_MANAGER;

    /**
     * 扩展字段，设备制造商ID信息
     */
    public static final String EXTRA_DEVICE_MANUFACTURER_ID = "android.bluetooth.headsetclient.extra.DEVICE_MANUFACTURER_ID";

    /**
     * The synchronized static method locks on the class object. If two threads make the first call
     * at the same time, only one creates the proxy, and both get the same object back.
     */
    public static synchronized BluetoothPhoneProxy getInstance() {
        if (PHONE_MANAGER == null) {
            PHONE_MANAGER = new BluetoothPhoneProxy();
        }
        return PHONE_MANAGER;
    }

    /**
     * 断开蓝牙连接
     *
     * @param address 要断开连接的蓝牙设备地址
     */
    public void disconnect(String address) {
        // Returns nothing, so a caller cannot tell from this method whether the service was
        // unavailable, the remote call failed or the disconnect went through. The first two cases
        // leave only a log entry or a printed stack trace.
        Log.d(TAG, "disconnect: address = " + address);
        if (isAvailableUseSvr()) {
            try {
                mInterface.disconnect(address);
            } catch (RemoteException e) {
                // A RemoteException is swallowed here after its trace is printed, and the method
                // returns normally. Every method below handles the exception the same way.
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 获取本地电话号码
     *
     * @return 电话号码
     */
    public String getLocalPhoneNum() {
        Log.d(TAG, "getLocalPhoneNum: ");
        // Starts as an empty string rather than null, so a caller that could not reach the service
        // gets "". The catch also leaves the value untouched, so a throwing remote call gives ""
        // too. Only a null sent back by the service itself makes this return null.
        String number = "";
        if (isAvailableUseSvr()) {
            try {
                number = mInterface.getLocalPhoneNum();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return number;
    }

    /**
     * 接听来电
     *
     * @return true： 成功， false：失败
     */
    public boolean acceptCall() {
        Log.d(TAG, "acceptCall: ");
        // false covers three cases: the service is unavailable, the remote call threw, or the
        // service reported failure. A false result alone does not show that the service actually
        // refused to answer.
        boolean success = false;
        if (isAvailableUseSvr()) {
            try {
                success = mInterface.acceptCall();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return success;
    }

    /**
     * 拒听来电
     *
     * @return true： 成功， false：失败
     */
    public boolean rejectCall() {
        Log.d(TAG, "reject call");
        boolean res = false;
        if (isAvailableUseSvr()) {
            try {
                res = mInterface.rejectCall();
                // Returning inside the try gives the same value as the shared return below. If the
                // remote call throws, control skips this line and res stays false.
                return res;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return res;
    }

    /**
     * 挂断电话
     *
     * @return true： 成功， false：失败
     */
    public boolean hangUpCall() {
        Log.d(TAG, "hangUpCall: ");
        // Same shape as rejectCall(): on success the remote result is returned at once. On a
        // RemoteException the method falls through and returns false.
        boolean hangUpSuccess = false;
        if (isAvailableUseSvr()) {
            try {
                hangUpSuccess = mInterface.hangUpCall();
                return hangUpSuccess;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return hangUpSuccess;
    }

    /**
     * 设置通话音频通道
     *
     * @param route true：host， false ：ag
     */
    public void setAudioRoute(boolean route) {
        // The single boolean picks one of two sides, as the doc comment describes. Nothing here
        // reports whether the switch took effect; isAudioInHost() is the matching query in this
        // class.
        Log.d(TAG, "setAudioRoute: audioRoute = " + route);
        if (isAvailableUseSvr()) {
            try {
                mInterface.setAudioRoute(route);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 拨打电话
     *
     * @return True： 拨打电话成功，False： 拨打电话失败
     */
    public boolean dialCall(String number) {
        // The number is forwarded exactly as given, with no null or format check in this method.
        // It is also written in full to the debug log.
        Log.d(TAG, "dialCall: number = " + number);
        boolean success = false;
        if (isAvailableUseSvr()) {
            try {
                success = mInterface.dialCall(number);
                return success;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return success;
    }

    /**
     * 获取当前通话列表
     *
     * @return 当前通话列表
     */
    public List<CallClientInfo> getCurrentCalls() {
        // Starts null, so a caller gets null, not an empty list, when the service is unavailable
        // or the remote call throws. Check for null before iterating the result.
        List<CallClientInfo> currentCallsList = null;
        if (isAvailableUseSvr()) {
            try {
                currentCallsList = mInterface.getCurrentCalls();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return currentCallsList;
    }

    /**
     * 发起蓝牙连接
     *
     * @param address: 要连接的对端设备的蓝牙地址
     */
    public void connect(String address) {
        // Forwards the peer address unchanged. Any check of the address happens on the service
        // side, and this method returns nothing to say whether the connect was accepted.
        Log.d(TAG, "connect: address = " + address);
        if (isAvailableUseSvr()) {
            try {
                mInterface.connect(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 获取电话实时活动事件
     *
     * @return 当前AG端呼叫业务相关的事件信息
     */
    public PhonAGEventInfo getCurrentAgEvents() {
        Log.d(TAG, "getCurrentAgEvents: ");
        // null is the fallback for both failure paths, so callers must null-check before reading
        // any event fields.
        PhonAGEventInfo phonAGEventInfo = null;
        if (isAvailableUseSvr()) {
            try {
                phonAGEventInfo = mInterface.getCurrentAgEvents();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return phonAGEventInfo;
    }

    /**
     * 注册监听通话状态的变更信息
     *
     * @param callStateListener：对调用状态变化监听
     */
    public void registerCallStateListener(ICallStateListener callStateListener) {
        // Logs mInterface alongside the listener, which helps tell a registration that was skipped
        // because the service was not ready from one that reached it. The listener is not stored
        // here, so a skipped or failed registration is never retried by this class.
        Log.d(TAG, "registerCallStateListener: listener = " + callStateListener + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallStateListener(callStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销监听通话状态的变更信息
     *
     * @param callStateListener：对调用状态变化监听
     */
    public void unregisterCallStateListener(ICallStateListener callStateListener) {
        // Pass the same listener object that was registered, because this class keeps no record of
        // registrations to match against. When the service is unavailable, the call is skipped and
        // only logged.
        Log.d(TAG, "unregisterCallStateListener: listener = " + callStateListener + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallStateListener(callStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注册监听音频通道的变化
     *
     * @param audioChannelChangeListener：对音频通道变化监听
     */
    public void registerAudioChannelChangeListener(IAudioChannelChangeListener audioChannelChangeListener) {
        // Pure pass-through to the service. If the service is not yet available, the listener is
        // simply not registered, and the caller has to register again later.
        Log.d(TAG, "registerAudioChannelChangeListener: listener = " + audioChannelChangeListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerAudioChannelChangeListener(audioChannelChangeListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销监听音频通道的变化
     *
     * @param audioChannelChangeListener：对音频通道变化监听
     */
    public void unregisterAudioChannelChangeListener(IAudioChannelChangeListener audioChannelChangeListener) {
        // Undoes registerAudioChannelChangeListener only when the service is reachable. Otherwise
        // the call is dropped after an error log.
        Log.d(TAG, "unregisterAudioChannelChangeListener: listener = " + audioChannelChangeListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterAudioChannelChangeListener(audioChannelChangeListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注册监听手机的信号
     *
     * @param phoneSignalChangedListener：对手机信号变化监听
     */
    public void registerPhoneSignalChangedListener(IPhoneSignalChangedListener phoneSignalChangedListener) {
        // The listener object goes straight to the service, and delivery of signal changes is
        // handled entirely on the service side.
        Log.d(TAG, "registerPhoneSignalChangedListener: listener = " + phoneSignalChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerPhoneSignalChangedListener(phoneSignalChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销监听手机的信号
     *
     * @param phoneSignalChangedListener：对手机信号变化监听
     */
    public void unregisterPhoneSignalChangedListener(IPhoneSignalChangedListener phoneSignalChangedListener) {
        // Mirrors the register call above and uses the same availability check and exception
        // handling.
        Log.d(TAG, "unregisterPhoneSignalChangedListener: listener = " + phoneSignalChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterPhoneSignalChangedListener(phoneSignalChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 获取本地的电话状态
     *
     * @return 电话状态
     */
    public int getPhoneCallState() {
        Log.d(TAG, "getPhoneCallState: ");
        // -1 is the fallback for both an unavailable service and a RemoteException. For example,
        // with no service the caller receives -1 and no remote call is made.
        int state = -1;
        if (isAvailableUseSvr()) {
            try {
                state = mInterface.getPhoneCallState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return state;
    }

    /**
     * 获取手机信号
     *
     * @return 手机信号
     */
    public int getPhoneSignal() {
        Log.d(TAG, "getPhoneSignal: ");
        // -1 marks "no value fetched", in the same way as getPhoneCallState().
        int signal = -1;
        if (isAvailableUseSvr()) {
            try {
                signal = mInterface.getPhoneSignal();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return signal;
    }

    /**
     * 获取手机电量百分比
     *
     * @return 手机电量的百分比
     */
    public float getPhoneLevelPercentage() {
        Log.d(TAG, "getPhoneLevelPercentage: ");
        // The int literal -1 widens to -1.0f, which is what callers get when no value could be
        // fetched.
        float percentage = -1;
        if (isAvailableUseSvr()) {
            try {
                percentage = mInterface.getPhoneLevelPercentage();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return percentage;
    }

    /**
     * 获取手机ID
     *
     * @return 手机ID
     */
    public String getPhoneID() {
        Log.d(TAG, "getPhoneID: ");
        // Falls back to null, unlike getLocalPhoneNum(), which falls back to "". Callers need to
        // handle each method's own fallback.
        String id = null;
        if (isAvailableUseSvr()) {
            try {
                id = mInterface.getPhoneID();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return id;
    }

    /**
     * 获取手机电量
     *
     * @return 手机电量
     */
    public float getPhoneLevel() {
        Log.d(TAG, "getPhoneLevel: ");
        // Same -1.0f fallback as getPhoneLevelPercentage(). The two are separate remote calls, and
        // neither is derived from the other here.
        float level = -1;
        if (isAvailableUseSvr()) {
            try {
                level = mInterface.getPhoneLevel();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return level;
    }

    /**
     * 获取通话记录
     *
     * @param type 通话记录的类型
     * @return 通话记录
     */
    public List<CallLog> getCallLogs(int type) {
        // Logs at info level rather than debug. type is passed through without any range check,
        // and the result is null whenever nothing could be fetched.
        Log.i(TAG, "getCallLogs: type = " + type);
        List<CallLog> callLogList = null;
        if (isAvailableUseSvr()) {
            try {
                callLogList = mInterface.getCallLogs(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return callLogList;
    }

    /**
     * 注册监听蓝牙通话记录的变化
     *
     * @param callLogChangedListener：对通话记录变化的监听
     */
    public void registerCallLogChangedListener(ICallLogChangedListener callLogChangedListener) {
        // Forwarded unchanged, and no copy is kept locally, so a registration dropped while the
        // service is unavailable is lost.
        Log.d(TAG, "registerCallLogChangedListener: listener = " + callLogChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallLogChangedListener(callLogChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销监听蓝牙通话记录的变化
     *
     * @param callLogChangedListener：对通话记录变化的监听
     */
    public void unregisterCallLogChangedListener(ICallLogChangedListener callLogChangedListener) {
        // Removal goes through the same gate as registration and is silently skipped, apart from
        // the log line, when the service is unavailable.
        Log.d(TAG, "unregisterCallLogChangedListener: listener = " + callLogChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallLogChangedListener(callLogChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 获取蓝牙的连接状态
     *
     * @return 蓝牙连接状态信息
     */
    public int getHfpConnectStatus() {
        Log.d(TAG, "getHfpConnectStatus: ");
        // -1 means the status could not be read. It is the same fallback used by the other int
        // getters here except the two sync-state getters and getPhoneBooksSize().
        int status = -1;
        if (isAvailableUseSvr()) {
            try {
                status = mInterface.getHfpConnectStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return status;
    }

    /**
     * 判断HFP是否已连接
     *
     * @return true：已连接，false：未连接
     */
    public boolean isHfpConnected() {
        Log.d(TAG, "isHfpConnected: ");
        // Queried separately from getHfpConnectStatus(), so the two results come from two remote
        // calls and can change between them.
        boolean bConnected = false;
        if (isAvailableUseSvr()) {
            try {
                bConnected = mInterface.isHfpConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bConnected;
    }

    /**
     * 发送DTMF
     *
     * @return 发送是否成功
     */
    public boolean sendDTMF(byte dtmf) {
        // The tone is passed as a single byte and is not included in the log line. false covers an
        // unavailable service and a failed remote call as well as a refusal by the service.
        Log.d(TAG, "sendDTMF: ");
        boolean bSendDTMF = false;
        if (isAvailableUseSvr()) {
            try {
                bSendDTMF = mInterface.sendDTMF(dtmf);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bSendDTMF;
    }

    /**
     * 注册是否有电话接入的监听
     *
     * @param callContactChangedListener： 是否有电话接入
     */
    public void registerCallContactChangedListener(ICallContactChangedListener callContactChangedListener) {
        // Forwarded as is. Whether the listener can be registered more than once depends only on
        // the service.
        Log.d(TAG, "registerCallContactChangedListener: listener = " + callContactChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallContactChangedListener(callContactChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销是否有电话接入的监听
     *
     * @param callContactChangedListener： 是否有电话接入
     */
    public void unregisterCallContactgChangedListener(ICallContactChangedListener callContactChangedListener) {
        // This method has no else branch, so an unavailable service leaves only the entry log
        // line. It forwards to the service's unregisterCallContactChangedListener.
        Log.d(TAG, "unregisterCallContactgChangedListener: listener = " + callContactChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallContactChangedListener(callContactChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否音频通道是否在Host侧
     *
     * @return 音频通道是否在Host侧
     */
    public boolean isAudioInHost() {
        Log.d(TAG, "isAudioInHost: ");
        // false is also the fallback, so a failed query reads the same as "audio not on the host
        // side".
        boolean bAudioInHost = false;
        if (isAvailableUseSvr()) {
            try {
                bAudioInHost = mInterface.isAudioInHost();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bAudioInHost;
    }

    /**
     * 刷新通话记录
     */
    public void reFreshCallLogs() {
        // Returns as soon as the request is forwarded. This method neither waits for nor returns
        // refreshed logs.
        Log.d(TAG, "reFreshCallLogs: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.reFreshCallLogs();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 判断是否有电话正在通话
     *
     * @return true： 有电话正在通话，false：没有电话正在通话
     */
    public boolean isCalling() {
        Log.d(TAG, "isCalling: ");
        // false doubles as the failure fallback, so an unreachable service looks like "no active
        // call".
        boolean bCalling = false;
        if (isAvailableUseSvr()) {
            try {
                bCalling = mInterface.isCalling();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bCalling;
    }

    /**
     * 注册手机通话记录状态的监听
     *
     * @param callLogStateChangedListener： 通话记录状态回调通知
     */
    public void registerCallLogStateChangedListener(ICallLogStateChangedListener callLogStateChangedListener) {
        // Passed straight through, so the same rules as the other listener methods apply: nothing
        // is stored and nothing is retried.
        Log.d(TAG, "registerCallLogStateChangedListener: listener = " + callLogStateChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerCallLogStateChangedListener(callLogStateChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销手机通话记录状态的监听
     *
     * @param callLogStateChangedListener： 通话记录状态回调通知
     */
    public void unregisterCallLogStateChangedListener(ICallLogStateChangedListener callLogStateChangedListener) {
        // Pairs with registerCallLogStateChangedListener and is skipped with an error log when the
        // service is unavailable.
        Log.d(TAG, "unregisterCallLogStateChangedListener: listener = " + callLogStateChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterCallLogStateChangedListener(callLogStateChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 通话记录是否同步成功
     *
     * @return true :通话记录同步成功，false： 通话记录同步失败
     */
    public boolean isCallLogSyncSuccess() {
        Log.d(TAG, "isCallLogSyncSuccess: ");
        // A false here can mean the sync failed or that nothing could be asked. Use
        // getCallLogsSyncState() to tell the no-service case apart.
        boolean bCallLogSyncSuc = false;
        if (isAvailableUseSvr()) {
            try {
                bCallLogSyncSuc = mInterface.isCallLogSyncSuccess();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bCallLogSyncSuc;
    }

    /**
     * 获取通话记录同步的状态
     *
     * @return 通话记录同步状态，服务不可用时为-2
     */
    public int getCallLogsSyncState() {
        Log.d(TAG, "getCallLogsSyncState: ");
        // Starts at -2 rather than the -1 used elsewhere, so callers must compare against -2 for
        // the "nothing fetched" case. A RemoteException also leaves -2.
        int bCallLogSyncState = -2;
        if (isAvailableUseSvr()) {
            try {
                bCallLogSyncState = mInterface.getCallLogsSyncState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bCallLogSyncState;
    }

    /**
     * 获取电话通讯录同步的状态
     *
     * @return 通讯录同步状态，服务不可用时为-2
     */
    public int getPhoneContactSyncState() {
        Log.d(TAG, "getPhoneContactSyncState: ");
        // Same -2 fallback as getCallLogsSyncState(), for the same two failure paths.
        int bPhoneContactSyncState = -2;
        if (isAvailableUseSvr()) {
            try {
                bPhoneContactSyncState = mInterface.getPhoneContactSyncState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bPhoneContactSyncState;
    }

    /**
     * 设置电话本是否进行同步
     *
     * @param sync ： 电话本是否进行同步
     */
    public void setContactSyncSwitch(boolean sync) {
        // Sets the flag only on the service side. Nothing is cached here, so
        // getContactSyncSwitch() asks the service again each time it is available.
        Log.d(TAG, "setContactSyncSwitch: sync =" + sync);
        if (isAvailableUseSvr()) {
            try {
                mInterface.setContactSyncSwitch(sync);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 获取电话本是否进行同步的状态
     *
     * @return ： 电话本同步的状态，true：同步，false:不同步
     */
    public boolean getContactSyncSwitch() {
        Log.d(TAG, "getContactSync: ");
        // Returns false when the service could not be asked, which reads the same as "sync off".
        boolean bContactSyncSwitch = false;
        if (isAvailableUseSvr()) {
            try {
                bContactSyncSwitch = mInterface.getContactSyncSwitch();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bContactSyncSwitch;
    }

    /**
     * 电话本是否同步成功
     *
     * @return true :电话本记录同步成功，false： 电话本记录同步失败
     */
    public boolean isContactSyncSuccess() {
        Log.d(TAG, "isContactSyncSuccess: ");
        // Same fallback pattern as isCallLogSyncSuccess(), where false also covers an unreachable
        // service.
        boolean bContactSyncSuc = false;
        if (isAvailableUseSvr()) {
            try {
                bContactSyncSuc = mInterface.isContactSyncSuccess();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bContactSyncSuc;
    }

    /**
     * 注册电话本同步状态的监听
     *
     * @param contactSyncStateListener： 电话本记录状态回调通知
     */
    public void registerPhoneContactSyncStateListener(IPhoneContactSyncStateListener contactSyncStateListener) {
        // Forwarded unchanged, and whatever sync notifications follow come from the service.
        Log.d(TAG, "registerPhoneContactSyncStateListener: listener = " + contactSyncStateListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerPhoneContactSyncStateListener(contactSyncStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销电话本同步状态的监听
     *
     * @param contactSyncStateListener： 电话本记录状态回调通知
     */
    public void unregisterPhoneContactSyncStateListener(IPhoneContactSyncStateListener contactSyncStateListener) {
        // Skipped with an error log when the service is unavailable, like the other unregister
        // methods.
        Log.d(TAG, "unregisterPhoneContactSyncStateListener: listener = " + contactSyncStateListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterPhoneContactSyncStateListener(contactSyncStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }

    }

    /**
     * 注册手机电量的监听
     *
     * @param phoneLevelChangedListener： 手机电量回调通知
     */
    public void registerPhoneLevelChangedListener(IPhoneLevelChangedListener phoneLevelChangedListener) {
        // No local bookkeeping, so registering while the service is down has no effect.
        Log.d(TAG, "registerPhoneLevelChangedListener: listener = " + phoneLevelChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerPhoneLevelChangedListener(phoneLevelChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销手机电量的监听
     *
     * @param phoneLevelChangedListener： 手机电量回调通知
     */
    public void unregisterPhoneLevelChangedListener(IPhoneLevelChangedListener phoneLevelChangedListener) {
        // Uses the same gate and exception handling as the matching register method.
        Log.d(TAG, "unregisterPhoneLevelChangedListener: listener = " + phoneLevelChangedListener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterPhoneLevelChangedListener(phoneLevelChangedListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 判断电话本是否正在下载
     *
     * @return true：电话本正在下载
     */
    public boolean isPhoneBookDownloading() {
        Log.d(TAG, "isPhoneBookDownloading: ");
        // false is returned both when no download is running and when the service could not be
        // queried.
        boolean bDownloading = false;
        if (isAvailableUseSvr()) {
            try {
                bDownloading = mInterface.isPhoneBookDownloading();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bDownloading;
    }

    /**
     * 判断通话记录是否正在下载
     *
     * @return true：通话记录正在下载
     */
    public boolean isPhoneCallLogDownloading() {
        Log.d(TAG, "isPhoneCallLogDownloading: ");
        // Mirrors isPhoneBookDownloading() for call logs, with the same false fallback.
        boolean bDownloading = false;
        if (isAvailableUseSvr()) {
            try {
                bDownloading = mInterface.isPhoneCallLogDownloading();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bDownloading;
    }

    /**
     * 修改电话蓝牙连接的优先级
     *
     * @return true 蓝牙连接优先级修改成功
     */
    public boolean setPriority(String address, int priority) {
        // The address and priority are forwarded unchecked. Any int is accepted here, and what
        // each value means is defined by the service.
        Log.d(TAG, "setPriority: address = " + address + ", priority = " + priority);
        boolean setPrio = false;
        if (isAvailableUseSvr()) {
            try {
                setPrio = mInterface.setPriority(address, priority);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return setPrio;
    }

    /**
     * 获取电话蓝牙连接的优先级
     *
     * @return 连接优先级
     */
    public int getPriority(String address) {
        Log.d(TAG, "getPriority: address = " + address);
        // -1 is returned when the priority could not be read, whatever the address.
        int prio = -1;
        if (isAvailableUseSvr()) {
            try {
                prio = mInterface.getPriority(address);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return prio;
    }

    /**
     * 获取电话号码总数
     *
     * @return 电话号码总数
     */
    public int getPhoneBooksSize() {
        Log.d(TAG, "getContactsOffset: ");
        // Falls back to 0, not -1, so an unavailable service looks the same as an empty phone
        // book. In that case, paging with getContacts(start, size) from 0 up to this size fetches
        // nothing.
        int size = 0;
        if (isAvailableUseSvr()) {
            try {
                size = mInterface.getPhoneBooksSize();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return size;
    }

    /**
     * 根据条件接听来电
     *
     * @param flag 接听条件
     * @return true： 成功， false：失败
     */
    public boolean acceptCall(int flag) {
        // This overload of acceptCall() forwards to the service's acceptCallByFlag. flag is passed
        // unchanged, and its accepted values are defined by the service.
        Log.d(TAG, "acceptCall: " + flag);
        boolean success = false;
        if (isAvailableUseSvr()) {
            try {
                success = mInterface.acceptCallByFlag(flag);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return success;
    }

    /**
     * 根据条件获取联系人信息
     *
     * @param start 起始联系人
     * @param size  获取联系人数量
     * @return 联系人列表信息
     */
    public List<ContactInfo> getContacts(int start, int size) {
        // Forwards to the service's getContactsOffset. For example, start 0 with size 50 and then
        // start 50 with size 50 pages through the list; bounds are not checked here. The result is
        // null on failure.
        Log.d(TAG, "getContactsOffset: ");
        List<ContactInfo> list = null;
        if (isAvailableUseSvr()) {
            try {
                list = mInterface.getContactsOffset(start, size);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return list;
    }

    /**
     * 获取联系人列表
     *
     * @return 获取联系人列表
     */
    public List<ContactInfo> getContacts() {
        Log.d(TAG, "getContacts: ");
        // Fetches the whole list in one remote call. The result is null rather than empty when
        // nothing could be fetched.
        List<ContactInfo> contactList = null;
        if (isAvailableUseSvr()) {
            try {
                contactList = mInterface.getContacts();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return contactList;
    }

    /**
     * 根据电话号码获取联系人
     *
     * @param number 电话号码
     * @return 联系人
     */
    public ContactInfo getContactsByNumber(String number) {
        Log.d(TAG, "getContactsByNumber: num = " + number);
        // Forwards to the service's getContactByNumber. The result is null both when nothing could
        // be fetched and whenever the service itself returns null.
        ContactInfo contactInfo = null;
        if (isAvailableUseSvr()) {
            try {
                contactInfo = mInterface.getContactByNumber(number);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return contactInfo;
    }

    /**
     * 根据用户名获取联系人
     *
     * @param name 用户名
     * @return 联系人
     */
    public ContactInfo getContactsByName(String name) {
        Log.d(TAG, "getContactsByName: name = " + name);
        // Forwards to the service's getContactByName and has the same null fallback as
        // getContactsByNumber().
        ContactInfo contactInfo = null;
        if (isAvailableUseSvr()) {
            try {
                contactInfo = mInterface.getContactByName(name);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return contactInfo;
    }

    /**
     * 重新同步联系人信息，通讯录刷新
     */
    public void reFreshContacts() {
        // Only triggers the refresh and returns at once. Sync progress is reported by the contact
        // sync getters and listeners, not by this method.
        Log.d(TAG, "reFreshContacts: ");
        if (isAvailableUseSvr()) {
            try {
                mInterface.reFreshContacts();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 根据终端设备id关闭通话
     *
     * @return true： 成功， false：失败
     */
    public boolean terminateCall(String callClientId) {
        // Ends one call picked by its identifier string instead of whatever call hangUpCall()
        // targets. The id is forwarded unchanged, and the method returns false if it could not be
        // sent.
        Log.d(TAG, "hangUpCall: " + callClientId);
        boolean hangUpSuccess = false;
        if (isAvailableUseSvr()) {
            try {
                hangUpSuccess = mInterface.terminateCall(callClientId);
                return hangUpSuccess;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return hangUpSuccess;
    }

    /**
     * 注册手机连接状态变化的监听
     *
     * @param listener 连接状态监听
     */
    public void registerHfpConnectedListener(IHfpConnectedListener listener) {
        // Also logs mInterface, so a registration skipped before the service was ready can be
        // spotted in the log.
        Log.d(TAG, "registerHfpConnectedListener: listener = " + listener + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerHfpConnectedListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注销手机连接状态变化的监听
     *
     * @param listener 连接状态监听
     */
    public void unregisterHfpConnectedListener(IHfpConnectedListener listener) {
        // Pass the object given to registerHfpConnectedListener. This class holds no reference
        // that could be used to match it.
        Log.d(TAG, "unregisterHfpConnectedListener: listener = " + listener + ", mInterface = " + mInterface);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterHfpConnectedListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Overrides BaseProxy's hook for the server name. The value is a fixed constant, so every
     * instance names the same server.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.bluetooth.phone";
    }
}
