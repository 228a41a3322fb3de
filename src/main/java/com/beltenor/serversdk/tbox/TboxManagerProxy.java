/*
 * Exposes a single shared proxy whose public methods forward requests to the remote interface held
 * in mInterface, which is inherited from BaseProxy. Every forwarding method first calls
 * isAvailableUseSvr(). When that check fails, the method only logs and returns nothing, "" or -1,
 * and any RemoteException is caught and printed, so callers never receive one. Listener
 * registration stores a local copy in the list and map fields before forwarding it.
 * reRegisterCallBacks later replays those copies onto mInterface, so the service side can be
 * rebuilt from this cache. Instances come from getInstance, which creates the object lazily.
 */
package com.beltenor.serversdk.tbox;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * TBOX 相关服务代理类（同时增加了socket模块代理功能）
 *
 */
public class TboxManagerProxy extends BaseProxy<ITSManager> {


    /**
     * Holds the object created on the first getInstance call; nothing in this class resets it, so
     * each later getInstance call returns the same proxy.
     */
    public static TboxManagerProxy mInstance;
    /**
     * Built from the class literal rather than getClass(), so the tag is the simple name of this
     * class even when a subclass instance is logging.
     */
    private final String TAG = TboxManagerProxy.class.getSimpleName();
    /**
     * Local cache of call listeners that reRegistCallListeners replays. Registration never stores
     * null and skips a listener that is already equal to a cached one, so each listener appears at
     * most once.
     */
    private List<ICallListener> mCallListeners = new ArrayList<>();
    /**
     * Cache of connection-state listeners, with the same no-null, no-duplicate rule, replayed by
     * reRegistTboxConnectListener.
     */
    private List<ITboxConnectListener> mTboxConnectListeners = new ArrayList<>();
    /**
     * Cache of file listeners, replayed by reRegistFileListener; entries are removed only through
     * unRegistFileListener.
     */
    private List<ITboxFileListener> mTboxFileListeners = new ArrayList<>();
    /**
     * Cache of notify listeners, replayed by reRegistNotifyListener; entries are removed only
     * through unRegistNotifyListener.
     */
    private List<ITboxNotifyListener> mTboxNotifyListeners = new ArrayList<>();
    /**
     * Cache of signal listeners, replayed by reRegistWanSingalListeners and kept free of nulls and
     * duplicates.
     */
    private List<ITboxSingalListener> mTboxSingalListeners = new ArrayList<>();
    /**
     * Cache of diagnostic listeners, replayed by reRegistDiagnosticListeners and removed through
     * unregistDiagnosticListener.
     */
    private List<ITboxDiagnosticLinstener> mTboxDiagnosticLinsteners = new ArrayList<>();
    /**
     * Keyed by job type with one listener per type: registering a second listener for type 1
     * replaces the first, while one listener may sit under several types at once.
     */
    private Map<Integer, IRmtJobListener> mIRmtJobListeners = new HashMap<>();
    //socket
    private Map<Integer, ArrayList<IBoxEventListener>> mEventListeners = new ConcurrentHashMap<>();
    /**
     * Maps a property id to every listener registered for it; the list for an id is created on
     * first registration and never removed here, so an id can remain with an empty or single-entry
     * list.
     */
    private Map<Integer, ArrayList<ITboxPropertyChangeListener>> mTboxProVarChangeListeners = new ConcurrentHashMap<>();

    /**
     * Being protected, code in other packages that is not a subclass has to use getInstance. The
     * constructor only logs, because the field initializers have already built all the listener
     * containers.
     */
    protected TboxManagerProxy() {
        Log.d(TAG, "TboxManagerProxy");
    }

    /**
     * Synchronized on the class, so two threads arriving together cannot both see null and build
     * two proxies; after the first call this only returns the stored field.
     */
    public static synchronized TboxManagerProxy getInstance() {
        if (null == mInstance) {
            mInstance = new TboxManagerProxy();
        }
        return mInstance;
    }

    /**
     * Replays each cached call listener onto the service. The size is read once and the list is
     * walked by index. Availability is tested per listener, so if the service goes away mid-loop
     * the remaining listeners are skipped. The RemoteException is caught inside the loop, so one
     * failed listener does not stop the rest.
     */
    private void reRegistCallListeners() {
        if (mCallListeners != null) {
            int size = mCallListeners.size();
            for (int i = 0; i < size; i++) {
                ICallListener listener = mCallListeners.get(i);
                if (listener != null && isAvailableUseSvr()) {
                    try {
                        mInterface.registCallListener(listener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Same replay pattern as reRegistCallListeners, applied to the diagnostic cache through
     * registTboxDiagnosticInfoListener, with per-listener availability checks and per-listener
     * exception handling.
     */
    private void reRegistDiagnosticListeners() {
        if (null != mTboxDiagnosticLinsteners) {
            int size = mTboxDiagnosticLinsteners.size();
            for (int i = 0; i < size; i++) {
                ITboxDiagnosticLinstener linstener = mTboxDiagnosticLinsteners.get(i);
                if (linstener != null && isAvailableUseSvr()) {
                    try {
                        mInterface.registTboxDiagnosticInfoListener(linstener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replays cached file listeners one by one through registTboxFileListener; a failure on one
     * entry is printed and the loop continues.
     */
    private void reRegistFileListener() {
        if (mTboxFileListeners != null) {
            int size = mTboxFileListeners.size();
            for (int i = 0; i < size; i++) {
                ITboxFileListener listener = mTboxFileListeners.get(i);
                if (listener != null && isAvailableUseSvr()) {
                    try {
                        mInterface.registTboxFileListener(listener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replays cached notify listeners through registNotifyListener, using the same per-entry
     * checks and catch as the other list replays.
     */
    private void reRegistNotifyListener() {
        if (mTboxNotifyListeners != null) {
            int size = mTboxNotifyListeners.size();
            for (int i = 0; i < size; i++) {
                ITboxNotifyListener listener = mTboxNotifyListeners.get(i);
                if (listener != null && isAvailableUseSvr()) {
                    try {
                        mInterface.registNotifyListener(listener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replays cached connection listeners through registTboxConnectListener, one remote call per
     * cached entry.
     */
    private void reRegistTboxConnectListener() {
        if (mTboxConnectListeners != null) {
            int size = mTboxConnectListeners.size();
            for (int i = 0; i < size; i++) {
                ITboxConnectListener listener = mTboxConnectListeners.get(i);
                if (listener != null && isAvailableUseSvr()) {
                    try {
                        mInterface.registTboxConnectListener(listener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Replays cached signal listeners through registWanSingalListener; an empty cache makes zero
     * remote calls.
     */
    private void reRegistWanSingalListeners() {
        if (mTboxSingalListeners != null) {
            int size = mTboxSingalListeners.size();
            for (int i = 0; i < size; i++) {
                ITboxSingalListener listener = mTboxSingalListeners.get(i);
                if (listener != null && isAvailableUseSvr()) {
                    try {
                        mInterface.registWanSingalListener(listener);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 重新注册远程任务监听事件
     */
    private void reRegisterRmtJobListeners() {
        // An empty map means nothing was registered, or everything was unregistered, so there is
        // nothing to replay.
        if (null == mIRmtJobListeners || mIRmtJobListeners.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, IRmtJobListener>> set = mIRmtJobListeners.entrySet();
        // One try wraps the whole loop, so unlike the list replays, the first RemoteException ends
        // this pass and the entries after it are not sent.
        try {
            for (Map.Entry<Integer, IRmtJobListener> entry : set) {
                // Each entry sends its own key with its listener, so the service receives the same
                // type-to-listener pairing that was used at registration.
                mInterface.registerRmtJobListener(entry.getKey(), entry.getValue());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新注册通信框架事件事件
     */
    private void reRegisterTboxEventListeners() {
        // Returns early when no event ids have listeners.
        if (null == mEventListeners || mEventListeners.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, ArrayList<IBoxEventListener>>> set = mEventListeners.entrySet();
        // As with the remote-job replay, a single try surrounds both loops, so one RemoteException
        // stops every remaining id and listener in this pass.
        try {
            for (Map.Entry<Integer, ArrayList<IBoxEventListener>> entry : set) {
                for (IBoxEventListener listener : entry.getValue()) {
                    // Registers each listener under the id of its list; a listener cached under
                    // ids 4 and 9 is sent twice, once per id.
                    mInterface.registerTboxEventListener(entry.getKey(), listener);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重新注册通信框架属性变化事件
     */
    private void reRegisterTboxPropertyChangeListeners() {
        // Returns early when no property ids have listeners.
        if (null == mTboxProVarChangeListeners || mTboxProVarChangeListeners.isEmpty()) {
            return;
        }
        Set<Map.Entry<Integer, ArrayList<ITboxPropertyChangeListener>>> set = mTboxProVarChangeListeners.entrySet();
        try {
            for (Map.Entry<Integer, ArrayList<ITboxPropertyChangeListener>> entry : set) {
                for (ITboxPropertyChangeListener listener : entry.getValue()) {
                    // Sends every listener of each property id in list order; the first
                    // RemoteException ends the whole replay because the catch is outside both
                    // loops.
                    mInterface.registerTboxPropertyChangeListener(entry.getKey(), listener);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查网络数据通道
     * 返回
     * 1、互联网状态2、网络数据通道类型3、是否手动设置网络数据通道
     *
     * @param callBack 结果回调
     */
    public void checkInterNetDataChannelState(IResultInterface callBack) {
        // Returns nothing directly; any result must come back through callBack. When the service
        // is unavailable, callBack is never handed on, so the caller gets no reply at all.
        Log.d(TAG, "checkInterNetDataChannelState: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "checkInterNetDataChannelState: mInterface = " + mInterface);
                return;
            }
            // Forwarded to checkNetWorkChannelState, which takes a different method name on the
            // remote side.
            mInterface.checkNetWorkChannelState(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 连接网络
     * @param ssid 热点名称
     * @param networkID 有利于后期的断开和快速加入先存储返回的id
     * @param authentType 网络加密方式（0-不认证；1-WPA-PSK;2-WPA2-PSK;）
     * @param password 热点密码（当authentType=0可不填）
     */
    public void connectNetWork(String ssid, int networkID, int authentType, String password, IResultInterface callback) {
        // The password is replaced by *** in the log, while ssid, networkID and authentType are
        // logged as given.
        Log.d(TAG, "connectNetWork: ssid = " + ssid + ", networkID = " + networkID + ", authentType = " + authentType + ", password = ***" + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "connectNetWork: mInterface = " + mInterface);
                return;
            }
            // All five arguments go to connectWifi unchanged; this method does not check
            // authentType or whether a password is present.
            mInterface.connectWifi(ssid, networkID, authentType, password, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动控制TBOX
     * @param cmd,Global.TboxTypeCmd.xxxx(参考类型)
     * @param cmdContent 指令操作内容
     */
    public void controlTboxWithCmd(final String cmd,final String cmdContent, IResultInterface callback) {
        // cmd and cmdContent are logged and forwarded verbatim; nothing here checks cmd against
        // any list of known commands.
        Log.d(TAG, "control tbox with cmd: " + cmd +"cmdContent: "+cmdContent+ ",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "control tbox" +cmd+" fail,connection : mInterface = " + mInterface);
                return;
            }
            // The reply, if any, comes back through callback; an unavailable service means
            // callback is dropped silently.
            mInterface.controlTboxWithCmd(cmd,cmdContent,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据返回的networkID断开相应的网络
     */
    public void disconnectWifi(int networkID, IResultInterface callback) {
        // Logs the id before the availability check, so a log line appears even when nothing is
        // sent.
        Log.d(TAG, "disconnectWifi: networkID = " + networkID + ", callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "disconnectWifi: mInterface = " + mInterface);
                return;
            }
            // The remote method takes a String, so the id is converted to its decimal text first,
            // for example 12 becomes "12".
            mInterface.disconnectWifi(networkID + "", callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取硬件版本号
     */
    public String getHardWareVersion() {
        Log.d(TAG, "getHardWareVersion: ");
        try {
            // Returns "" both when the service is unavailable and after a RemoteException, so
            // callers cannot tell these cases from a real empty version.
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxSoftVersion: mInterface = " + mInterface);
                return "";
            }
            // Only this path returns a value obtained from the service.
            return mInterface.getHardWareVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取IMEI码
     *
     * @param callBack 返回IMEI码
     */
    public void getIMEINumber(IResultInterface callBack) {
        // The IMEI is not returned; it can only arrive through callBack.
        Log.d(TAG, "getIMEINumber: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getIMEINumber: mInterface = " + mInterface);
                return;
            }
            // 检查IMEI码
            mInterface.checkIMEIcode(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Deprecated synchronous getter; like the other string getters, it falls back to "" when
     * unavailable or on a RemoteException.
     */
    @Deprecated
    public String getTboxCertID(){
        //TBOX证书ID
        Log.i(TAG,"getTboxCertID~~~");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxCertID~~mInterface:" + mInterface);
                return "";
            }
            return mInterface.getTboxCertID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * -1 is the fallback for both an unavailable service and a RemoteException; any other value is
     * passed through from getTboxConnectStatus unchanged.
     */
    public int getTboxConnectStatus() {
        Log.d(TAG, "getTboxConnectStatus: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxConnectStatus: mInterface = " + mInterface);
                return -1;
            }
            return mInterface.getTboxConnectStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 固件的版本号
     */
    public String getTboxFirmVersion() {
        // Same "" fallback as getHardWareVersion; a version string is returned only when the
        // remote call completes.
        Log.d(TAG, "getTboxFirmVersion: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getTboxFirmVersion: mInterface = " + mInterface);
                return "";
            }
            return mInterface.getTboxFirmVersion();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Deprecated; the service result is returned as is, otherwise "".
     */
    @Deprecated
    public String getTboxICCID() {
        //TBOX iccID
        Log.i(TAG,"getTboxICCID~~~");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxICCID~~mInterface:" + mInterface);
                return "";
            }
            return mInterface.getTboxICCID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取软件版本信息
     */
    public String getTboxSoftVersion(int position) {
        // position is forwarded unchanged and is logged under the label type.
        Log.d(TAG, "getTboxSoftVersion: type = " + position);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getTboxSoftVersion: mInterface = " + mInterface);
                return "";
            }
            return mInterface.getTboxSoftVersion(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Deprecated; falls back to "" exactly like getTboxCertID.
     */
    @Deprecated
    public String  getTboxTUID(){
        Log.i(TAG,"getTboxTUID~~~");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getTboxTUID~~mInterface:" + mInterface);
                return "";
            }
            return mInterface.getTboxTUID();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 获取WIFI的MAC地址
     *
     * @param callBack 返回 WIFI 的MAC地址
     */
    public void getTboxWifiMac(IResultInterface callBack) {
        // Maps to checkWifiMacAdress on the service; the address arrives through callBack.
        Log.d(TAG, "getTboxWifiMac: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getTboxWifiMac: mInterface = " + mInterface);
                return;
            }
            // 检查WIFI的MAC地址
            mInterface.checkWifiMacAdress(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns -1 on an unavailable service or a RemoteException, otherwise the service's value
     * unchanged.
     */
    public int getWansSingalCops() {
        Log.d(TAG, "getWansSingalCops: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getWansSingalCops: mInterface = " + mInterface);
                return -1;
            }
            return mInterface.getWansSingalCops();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Uses the same -1 fallback as getWansSingalCops, so -1 can mean either an error or a service
     * value of -1.
     */
    public int getWansSingalCsq() {
        Log.d(TAG, "getWansSingalCsq: ");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "getWansSingalCsq: mInterface = " + mInterface);
                return -1;
            }
            return mInterface.getWansSingalCsq();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 获取WIFI的连接数量
     *
     * @param callBack 返回 WIFI 的连接数量
     */
    public void getWifiConnectNum(IResultInterface callBack) {
        // Maps to checkWifiLinker; the count is reported through callBack.
        Log.d(TAG, "getWifiConnectNum: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiConnectNum: mInterface = " + mInterface);
                return;
            }
            // 检查WIFI的连接数量
            mInterface.checkWifiLinker(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取WIFI的密码
     *
     * @param callBack 返回 WIFI 的密码
     */
    public void getWifiPassword(IResultInterface callBack) {
        // Maps to checkWifiPassword; this method itself never logs or handles the password.
        Log.d(TAG, "getWifiPassword: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiPassword: mInterface = " + mInterface);
                return;
            }
            // 检查自定义（脱库）WIFI的密码
            mInterface.checkWifiPassword(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取WIFI的SSID
     *
     * @param callBack 返回 WIFI 的SSID
     */
    public void getWifiSSID(IResultInterface callBack) {
        // Maps to checkWifiSSID; the SSID reaches the caller only through callBack.
        Log.d(TAG, "getWifiSSID: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiSSID: mInterface = " + mInterface);
                return;
            }
            // 检查自定义（脱库）WIFI的SSID
            mInterface.checkWifiSSID(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取WIFI的开关状态
     *
     * @param callBack 返回 WIFI 的开关状态
     */
    public void getWifiSwitchStatus(IResultInterface callBack) {
        // Maps to checkWifiState; when unavailable, no state is reported and callBack is not used.
        Log.d(TAG, "getWifiSwitchStatus: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "getWifiSwitchStatus: mInterface = " + mInterface);
                return;
            }
            // 检查WIFI的开关状态
            mInterface.checkWifiState(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件导入TBOX
     * @param filecmd 导入文件的类型
     * @param inFilePath 导入文件的路径
     * @param inparam   导入文件的属性
     * @param callBack 导入文件结果回调
     */
    public void loadInFileRequest(int filecmd, String inFilePath, String inparam, IResultInterface callBack) {
        // The log labels inFilePath and inparam as tokenPath and keyPath, but they are forwarded
        // in declaration order, so filecmd, inFilePath, inparam, then callBack.
        Log.d(TAG, "loadInFileRequest: code = " + filecmd + ", tokenPath = " + inFilePath + ", keyPath = " + inparam + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "loadInFileRequest: mInterface = " + mInterface);
                return;
            }
            mInterface.loadInFileRequest(filecmd, inFilePath, inparam, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 文件从TBOX中导出
     *
     * @param fileTypeCode  导出文件类型
     * @param fileOutparam       确认导出文件的参数
     * @param callBack 结果回调（会返回文件路径）
     */
    public void loadOutFileRequest(int fileTypeCode, String fileOutparam, IResultInterface callBack) {
        // fileOutparam is logged as fileOutPath; the resulting path, per the doc, comes back
        // through callBack.
        Log.d(TAG, "loadOutFileRequest: code = " + fileTypeCode + ", fileOutPath = " + fileOutparam + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "loadOutFileRequest: mInterface = " + mInterface);
                return;
            }
            mInterface.loadOutFileRequest(fileTypeCode, fileOutparam, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 4G模块和互联网事件通知
     *
     * @param event   事件
     * @param eventAction  事件内容
     */
    public void notice4gHuEvent(int event,String eventAction, IResultInterface callBack) {
        // event and eventAction are passed straight to notice4gHuEvent, with no range check.
        Log.d(TAG, "notice tbox with eventId: " + event +"eventAction: "+eventAction+ ",callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "notice tbox" +event+" fail,connection : mInterface = " + mInterface);
                return;
            }
            mInterface.notice4gHuEvent(event,eventAction,callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 通知AMB切换pref_net_type网络配置（2G or 3G or 4G）
     *
     * @param preferredType  切换类型
     * @param CallBack   结果回调
     */
    public void noticeChangePreferredNetworkType(int preferredType, IResultInterface CallBack) {
        // preferredType is forwarded as given; nothing here limits it to the documented network
        // types.
        Log.d(TAG, "change preferred NetworkType:  " + preferredType  + ",callback = " + CallBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "change preferred NetworkType: mInterface = " + mInterface);
                return;
            }
            mInterface.noticeChangePreferredNetworkType(preferredType, CallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询切换AMB ap22/ap41 二个apn网络配置
     *
     * @param conf  切换配置
     * @param CallBack   结果回调
     */
    public void noticeConfApn(String conf, IResultInterface CallBack) {
        // conf is sent as a raw String to noticeConfApn.
        Log.d(TAG, "conf 4G two apn:  " + conf + ",callback = " + CallBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "reset apn: mInterface = " + mInterface);
                return;
            }
            mInterface.noticeConfApn(conf, CallBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 4G模块设置飞行模式
     *
     * @param flightMode  状态0:关闭飞行模式，1:开启飞行模式
     * @param statusCallback 结果回调
     */
    public void noticeSetFlightMode(String flightMode, IResultInterface statusCallback) {
        // flightMode is a String, so values such as "0" or "1" are forwarded as text without
        // checking.
        Log.d(TAG, "set flightMode:  " + flightMode + ",callback = " + statusCallback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "set flightMode: mInterface = " + mInterface);
                return;
            }
            mInterface.noticeSetFlightMode(flightMode, statusCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 主动发送TBOX当前使用的网络类型
     *
     * @param typeCode 网络类型
     */
    public void notityTboxLocation(int typeCode, IResultInterface callBack) {
        // typeCode goes unchanged to notityTboxLocation, and any answer comes back through
        // callBack.
        Log.d(TAG, "notityTboxLocation: type = " + typeCode + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "notityTboxLocation: mInterface = " + mInterface);
                return;
            }
            mInterface.notityTboxLocation(typeCode, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求检测TBOX状态
     */
    public void openCheckTbox(IResultInterface callBack) {
        // Only forwards the request; the check outcome, if any, arrives through callBack.
        Log.d(TAG, "openCheckTbox: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "openCheckTbox: mInterface = " + mInterface);
                return;
            }
            mInterface.openCheckTbox(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
    /**
     * 查询获取tbox属性变量
     */
    public void queryTboxPropertyInfo(int cmd, IResultInterface callback) {
        // cmd is the property id to read; the value is delivered through callback, not returned.
        Log.d(TAG, "query tbox proId: " + cmd +",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "query tbox proId fail,connection : mInterface = " + mInterface);
                return;
            }
            mInterface.queryTboxPropertyInfo(cmd,callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Replays the six list caches first, then the remote-job map, then the property map, then the
     * event map. Listeners registered through registTboxInterNetDataChannelListener are never
     * cached, so they are not part of this replay. Anything removed by an unregister method before
     * the replay is not restored.
     */
    @Override
    protected void reRegisterCallBacks() {
        reRegistCallListeners();
        reRegistWanSingalListeners();
        reRegistTboxConnectListener();
        reRegistFileListener();
        reRegistNotifyListener();
        reRegistDiagnosticListeners();
        reRegisterRmtJobListeners();
        reRegisterTboxPropertyChangeListeners();
        reRegisterTboxEventListeners();
    }

    /**
     * 请求刷新WIFI列表
     *
     * @param callBack 返回 刷新WIFI列表结果回调 （0:刷新成功  1:刷新失败）
     */
    public void refreshWifiList(IResultInterface callBack) {
        // Callers cannot choose which list to refresh, because the argument sent is fixed.
        Log.d(TAG, "refreshWifiList: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "refreshWifiList: mInterface = " + mInterface);
                return;
            }
            //刷新tbox端WIFI列表(功能预留，修改扩展)0x00-所有WIFI
            mInterface.refreshWifiList(0, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册来电监听状态
     */
    public void registCallListener(ICallListener listener) {
        // The listener is cached before the availability check, so a listener registered while the
        // service is unavailable is still kept and replayed later by reRegisterCallBacks.
        Log.d(TAG, "registCallListener: listener = " + listener);
        try {
            if (listener != null && !mCallListeners.contains(listener)) {
                mCallListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registCallListener: mInterface = " + mInterface);
                return;
            }
            // Reached on every call, so registering the same listener again adds nothing to the
            // cache but forwards it to the service again.
            mInterface.registCallListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册tbox诊断信息回调
     */
    public void registDiagnosticListener(ITboxDiagnosticLinstener linstener) {
        // Caches before checking availability, so the listener is included in a later
        // reRegistDiagnosticListeners replay.
        Log.d(TAG, "registDiagnosticListener: listener = " + linstener);
        try {
            if (linstener != null && !mTboxDiagnosticLinsteners.contains(linstener)) {
                mTboxDiagnosticLinsteners.add(linstener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registDiagnosticListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registTboxDiagnosticInfoListener(linstener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册文件处理监听状态
     */
    public void registFileListener(ITboxFileListener listener) {
        // Caches a non-null listener once, then forwards it if the service is available.
        Log.d(TAG, "registFileListener: listener = " + listener);
        try {
            if (listener != null && !mTboxFileListeners.contains(listener)) {
                mTboxFileListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registFileListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registTboxFileListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册通知类回调
     */
    public void registNotifyListener(ITboxNotifyListener listener) {
        // Same cache-then-forward order as registCallListener, so an early registration survives
        // until replay.
        Log.d(TAG, "registNotifyListener: listener = " + listener);
        try {
            if (listener != null && !mTboxNotifyListeners.contains(listener)) {
                mTboxNotifyListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registNotifyListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registNotifyListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册TBOX连接状态回调
     */
    public void registTboxConnectListener(ITboxConnectListener listener) {
        // Adds to mTboxConnectListeners so that reRegistTboxConnectListener can send it again
        // later.
        Log.d(TAG, "registTboxConnectListener: listener = " + listener);
        try {
            if (listener != null && !mTboxConnectListeners.contains(listener)) {
                mTboxConnectListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registTboxConnectListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registTboxConnectListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 注册网络数据通道回调
     */
    public void registTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) {
        // Unlike the other registration methods, nothing is cached here, so a registration made
        // while the service is unavailable is only logged and is lost.
        Log.d(TAG, "registTboxInterNetDataChannelListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registTboxInterNetDataChannelListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 注册信号监听
     */
    public void registWanSingalListener(ITboxSingalListener listener) {
        // Caches the signal listener before forwarding, so reRegistWanSingalListeners can restore
        // it later.
        Log.d(TAG, "registWanSingalListener: listener = " + listener);
        try {
            if (listener != null && !mTboxSingalListeners.contains(listener)) {
                mTboxSingalListeners.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registWanSingalListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registWanSingalListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * put keeps one listener per type, so registering for a type that is already present replaces
     * the old listener locally before the new one is forwarded.
     */
    public void registerRmtJobListener(int type, IRmtJobListener listener) {
        Log.d(TAG, "registerRmtJobListener: listener = " + listener);
        try {
            if (listener != null) {
                mIRmtJobListeners.put(type, listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registerRmtJobListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registerRmtJobListener(type, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册事件监听回调
     */
    public void registerTboxEventListener(int eventId, IBoxEventListener listener) {
        Log.d(TAG, "register eventListener: eventId:" + eventId + "listener: " + listener);
        // A null listener is rejected before anything is cached or sent.
        if (null == listener) {
            return;
        }
        // The list for an eventId is created on first use; for example, the first registration for
        // id 7 stores an empty list under 7 and then adds the listener to it.
        ArrayList<IBoxEventListener> list = mEventListeners.get(eventId);
        if (null == list) {
            list = new ArrayList<>();
            mEventListeners.put(eventId, list);
        }
        try {
            // Duplicates are checked only within one id's list, so the same listener can still be
            // cached under several ids.
            if (!list.contains(listener)) {
                list.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registerEventIdListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registerTboxEventListener(eventId, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册属性监听回调
     */
    public void registerTboxPropertyChangeListener(int proId, ITboxPropertyChangeListener listener) {
        Log.d(TAG, "register propertyListener: eventId:" + proId + "listener: " + listener);
        // Nulls are ignored, so no empty list is created for a null registration.
        if (null == listener) {
            return;
        }
        // Lazily creates the per-property list, the same way registerTboxEventListener does for
        // event ids.
        ArrayList<ITboxPropertyChangeListener> list = mTboxProVarChangeListeners.get(proId);
        if (null == list) {
            list = new ArrayList<>();
            mTboxProVarChangeListeners.put(proId, list);
        }
        try {
            // A listener is cached once per proId; it is forwarded to the service whenever it is
            // available, even if it was already in the list.
            if (!list.contains(listener)) {
                list.add(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "registerPropertyListener: mInterface = " + mInterface);
                return;
            }
            mInterface.registerTboxPropertyChangeListener(proId, listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除已连接的WIFI列表
     *
     * @param callBack 删除结果回调 （0:成功  1:失败）
     */
    public void removeALLWifiHot(IResultInterface callBack) {
        // Maps to delectConnectedWifiList on the service; per the doc, the outcome code comes
        // through callBack.
        Log.d(TAG, "removeALLWifiHot: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "removeALLWifiHot: mInterface = " + mInterface);
                return;
            }
            mInterface.delectConnectedWifiList(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送电话命令（拨打电话/挂断）
     *
     * @param cmdCode 0x01-call，0x02-handup.
     * @param callBack 拨打/挂断结果 （0：执行成功 1：没有连接网络 2：没有内容 3：电话无效   4：执行失败  5：APP不存在  7：请求过于频繁）
     */
    public void requestCallToTbox(int cmdCode, IResultInterface callBack) {
        // cmdCode is sent as is to sendCallToTbox; this method does not check for the documented
        // call or hang-up codes.
        Log.d(TAG, "requestCallToTbox: type = " + cmdCode + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "requestCallToTbox: mInterface = " + mInterface);
                return;
            }
            mInterface.sendCallToTbox(cmdCode, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取TBOX返回的Tbox当前网络状态信息:cops、csq
     *
     * @param callback Tbox当前网络状态信息:cops(4G网络运营商代码)、csq（接收信号强度）
     */
    public void requestTboxNetStatusInfo(IResultInterface callback) {
        // Only requests the cops and csq information; the values come through callback.
        Log.d(TAG, "request tBoxNetSta ,callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "request tBoxNetSta fail,connection : mInterface = " + mInterface);
                return;
            }
            mInterface.requestTboxNetStatusInfo(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测版本升级
     * 使用场景：该接口调用时确保TBOX处于启动完成的状态
     *
     * @param callBack 返回 检测版本升级结果回调 （0:检测结束  1:检测中   2:超限）
     */
    public void requestTboxUpdata(IResultInterface callBack) {
        // The doc requires the TBOX to have finished starting; nothing here checks that.
        Log.d(TAG, "requestTboxUpdata: callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "requestTboxUpdata: mInterface = " + mInterface);
                return;
            }
            mInterface.requestTboxUpdata(callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Tsp请求报警数据
     */
    @Deprecated
    public void requestTspRmtJobForTest(IResultInterface resultCallListener) {
        // Deprecated test entry point that forwards resultCallListener to requestTspRmtJobForTest.
        Log.d(TAG, "request TspRmtJob ForTest(selfDefine voice) ,callback = " + resultCallListener);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "request TspRmtJob fail,connection : mInterface = " + mInterface);
                return;
            }
            mInterface.requestTspRmtJobForTest(resultCallListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 重置apn 默认值
     *
     * @param resultCallListener 状态0:重置成功，非0:重置失败
     */
    public void resetApnToDefaultConf(IResultInterface resultCallListener) {
        // Forwards only the callback; the reset result is delivered through it.
        Log.d(TAG, "reset 4G apn:  callback = " + resultCallListener);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "reset apn: mInterface = " + mInterface);
                return;
            }
            mInterface.resetApnToDefaultConf(resultCallListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * MCU 模块_设置命令接口
     *
     * @param comd 发送给MCU的命令参数
     * @param callBack 接收MCU返回的设置值
     */
    public void sendATCommand(String comd, IResultInterface callBack) {
        // comd is logged in full and sent unchanged to sendATCommand.
        Log.d(TAG, "sendATCommand: at = " + comd + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendATCommand: mInterface = " + mInterface);
                return;
            }
            mInterface.sendATCommand(comd, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知TBOX当前音频模式
     *
     * @param workMode 当前模式 0x00-空闲 0x0，1x01-通话 0x02-导航 0x02，0x03-车机录音模式 0x03，
     *                 0x04-TBOX录音状态 0x04
     */
    public void sendAudioStatus(int workMode) {
        // No callback and no return value: if the service is unavailable or the call throws, the
        // caller gets no sign of failure.
        Log.d(TAG, "sendAudioStatus: status = " + workMode);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendAudioStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendAudioStatus(workMode);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机通知TBOX进入/退出BCALL通话状态
     *
     * @param status 0x00--车机通知TBOX进入/退出BCALL通话状态0x0，
     *               0x01--通知TBOX开始进行BCALL用户授权
     */
    public void sendBcallStatus(int status) {
        // status is forwarded as an int without a range check.
        Log.d(TAG, "sendBcallStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendBcallStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendBcallStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知TBOX当前是否开启 BCALL/ECALL 后台语音语音播放
     *
     * @param start 0x01--结束播放   0x00--电话接通(播放后台电话录音语音)
     */
    public void sendEcallBcallPlayCallAudio(int start) {
        // Fire-and-forget like sendAudioStatus; a failure is only logged or printed.
        Log.d(TAG, "sendEcallBcallPlayCallAudio: status = " + start);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendEcallBcallPlayCallAudio: mInterface = " + mInterface);
                return;
            }
            mInterface.sendEcallBcallPlayCallAudio(start);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机通知TBOX进入/退出ECALL 倒计时状态
     *
     * @param status 0x00--车机通知TBOX结束/退出ECALL倒计时状态0x00，
     *               0x01--车机通知TBOX进入ECALL倒计时状态
     */
    public void sendEcallStatus(int status) {
        // status goes straight to sendEcallStatus, with no local state updated.
        Log.d(TAG, "sendEcallStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendEcallStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendEcallStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机通值发送给TBOX设置自定义（脱库）热点密码状态
     *
     * @param status 0x0：表示热点密码设置成功； 0x1：表示热点密码设置失败；
     */
    public void sendSetWifiPasswordStatus(int status) {
        // Reports a result code to the service; nothing is cached, so it is not resent on replay.
        Log.d(TAG, "sendSetWifiPasswordStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendSetWifiPasswordStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendSetWifiPasswordStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机通值发送给TBOX设置自定义（脱库）热点SSID名状态
     *
     * @param status 0x0：表示热点名字设置成功， 0x1：表示热点名字设置失败；
     */
    public void sendSetWifiSSIDStatus(int status) {
        // Same one-shot report as sendSetWifiPasswordStatus, for the SSID result.
        Log.d(TAG, "sendSetWifiSSIDStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendSetWifiSSIDStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendSetWifiSSIDStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * TBOX向车机上报车辆信息
     *
     * @param status 0x00--取消请求车辆信息
     */
    public void sendTboxRequstCarStatus(int status) {
        // status is forwarded unchanged; no reply is expected.
        Log.d(TAG, "sendTboxRequstCarStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendTboxRequstCarStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendTboxRequstCarStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * TBOX向车机请求发送日志文件
     *
     * @param status 0x00--取消发送日志 0x01--发送日志
     */
    public void sendTboxRequstLogStatus(int status) {
        // Sends the log-request status once, with no callback.
        Log.d(TAG, "sendTboxRequstLogStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendTboxRequstLogStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendTboxRequstLogStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * TBOX向车机请求发送DEBUG LOG
     *
     * @param status  0x00--取消发送LOG  0x01--发送本地youloglinux_svc程序log; 0x02--同时发送两端log
     */
    public void sendTboxRequstUpLoadStatus(int status) {
        // status is passed through to sendTboxRequstUpLoadStatus without checking the documented
        // 0x00 to 0x02 range.
        Log.d(TAG, "sendTboxRequstUpLoadStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "sendTboxRequstUpLoadStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendTboxRequstUpLoadStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 车机向Tbox发送热点信道状态信息接口
     * 该接口为自定义（脱库）WiFi的信道状态，反馈给TBOX。
     *
     * @param status 0x01-信道1，0x02-信道2,0x03-信道3,0x04-信道4
     */
    public void sendWifiChanelStatus(int status) {
        // The channel number is forwarded as given; values outside 0x01 to 0x04 are not rejected
        // here.
        Log.d(TAG, "sendWifiChanelStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiChanelStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiChanelStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机向Tbox发送热点连接数量
     *
     * @param num 内容 热点连接数量
     */
    public void sendWifiConnectNum(int num) {
        // num is sent unchanged, so a negative count would also be forwarded.
        Log.d(TAG, "sendWifiConnectNum: num = " + num);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiConnectNum: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiConnectNum(num);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机发送给TBOX设置热点参数状态
     *
     * @param success 0x0：表示热点参数设置成功；0x1：表示热点参数设置失败；
     */
    public void sendWifiParamStatus(int success) {
        // Despite its name, success is an int status code, 0 or 1 per the doc, sent as is.
        Log.d(TAG, "sendWifiParamStatus: status = " + success);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiParamStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiParamStatus(success);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机向Tbox发送热点密码（若热点为不加密模式，密码为空）
     *
     * @param status 连接类型 0x01：自定义热点密码 0x02：车机热点密码
     * @param password 个数 热点密码
     */
    public void sendWifiPassword(int status, String password) {
        // The password is masked in the log but is sent in full to sendWifiPassword.
        Log.d(TAG, "sendWifiPassword: status = " + status + ", pwd = ***");
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiPassword: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiPassword(status, password);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机通知TBOX WIFI 网络是否可以使用接口
     *
     * @param status 0x00-WIFI 网络不可用 0x01-WIFI 网络可用
     */
    public void sendWifiPowerStatus(int status) {
        // One-way notice with no callback; the caller cannot learn whether it arrived.
        Log.d(TAG, "sendWifiPowerStatus: status = " + status);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiPowerStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiPowerStatus(status);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 车机向Tbox发送热点SSID名
     *
     * @param ssid 内容 热点SSID名
     */
    public void sendWifiSSID(String ssid) {
        // Unlike the password methods, the SSID is written to the log in plain text.
        Log.d(TAG, "sendWifiSSID: ssid = " + ssid);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "sendWifiSSID: mInterface = " + mInterface);
                return;
            }
            mInterface.sendWifiSSID(ssid);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 手动设置网络选择
     *
     * @param type&0x01   1:WANS(流量网络) 2:WIFI 3:ETH
     * @param type&0xf0=1  网络类型有变化自动切换
     * @param type&0xf0=0  网络类型有变化不自动切换
     */
    public void setInterNetDataChannel(int type, IResultInterface callBack) {
        // No bit masking happens here: the packed type value goes to setNetWorkChannel exactly as
        // passed.
        Log.d(TAG, "setInterNetDataChannel: type = " + type + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setInterNetDataChannel: mInterface = " + mInterface);
                return;
            }
            mInterface.setNetWorkChannel(type, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 通知TBOX当前 配置环境
     *
     * @param environmentType 0x00-SIT环境 0x01-UAT环
     */
    public void setTboxEnvironment(int environmentType, IResultInterface callBack) {
        // environmentType is forwarded unchanged; the result comes through callBack.
        Log.d(TAG, "setTboxEnvironment: type = " + environmentType + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.e(TAG, "setTboxEnvironment: mInterface = " + mInterface);
                return;
            }
            mInterface.setTboxEnvironment(environmentType, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置tbox属性变量
     *
     * @param proVar  属性变量
     */
    public void setTboxPropertyInfo(int cmd, String proVar, IResultInterface callback) {
        // cmd identifies the property and proVar carries its new value as a String; both are
        // logged and forwarded.
        Log.d(TAG, "set tbox proId: " + cmd + "new var:" + proVar + ",callback = " + callback);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "set tBox proId fail,connection : mInterface = " + mInterface);
                return;
            }
            mInterface.setTboxPropertyInfo(cmd, proVar, callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置自定义（脱库）热点密码
     *
     * @param password 内容 自定义（脱库）热点密码
     * @param callBack 返回 设置自定义（脱库）热点密码状态 （0：表示热点密码设置成功； 1：表示热点密码设置失败；）
     */
    public void setWifiPassword(String password, IResultInterface callBack) {
        // The password is masked in the log and passed as given to setWifiPassword.
        Log.d(TAG, "setWifiPassword: pwd = ***" + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiPassword: mInterface = " + mInterface);
                return;
            }
            //自定义（脱库）热点密码
            mInterface.setWifiPassword(password, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置自定义（脱库）热点SSID名
     *
     * @param ssid 自定义（脱库）热点SSID名
     * @param callBack 返回 设置自定义（脱库）热点SSID名状态 (  0：表示热点名字设置成功， 1：表示热点名字设置失败；)
     */
    public void setWifiSSID(String ssid, IResultInterface callBack) {
        // The SSID is logged and forwarded; the set result arrives through callBack.
        Log.d(TAG, "setWifiSSID: ssid = " + ssid + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiSSID: mInterface = " + mInterface);
                return;
            }
            //自定义（脱库）热点SSID名
            mInterface.setWifiSSID(ssid, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置WIFI模式的电源开关接口（包括WIFI和热点）
     *
     * @param powerStatus 内容 WIFI电源是否开启状态（0:WIFI网络关闭，1:WIFI网络开启） 通过当前设备WIFI状态决定
     * @param callBack 返回 WIFI电源是否开启状态（0:WIFI网络关闭，1:WIFI网络开启）
     */
    public void setWifiStationPower(int powerStatus, IResultInterface callBack) {
        // Forwarded to checkWifiStationSwitch together with powerStatus, so the remote method
        // receives the requested power state even though its name differs from this one.
        Log.d(TAG, "setWifiStationPower: type = " + powerStatus + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiStationPower: mInterface = " + mInterface);
                return;
            }
            //检查WIFI网络是否开启
            mInterface.checkWifiStationSwitch(powerStatus, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置WIFI状态的电源开关接口
     *
     * @param type 内容 0x01-开启WIFI自定义（脱库）热点模式， 0x02-开启WIFI连接热点模式，
     * 0x03-关闭WIFI所有模式，0x04-鉴权失败，服务器没有给名称密码
     * @param callBack 返回 设置WIFI状态的电源开关结果反馈 （0:设置成功 1:其他异常）
     */
    public void setWifiSwitchStatus(int type, IResultInterface callBack) {
        // type is logged under the label power and sent to setWifiSwitch unchanged.
        Log.d(TAG, "setWifiSwitchStatus: power = " + type + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "setWifiSwitchStatus: mInterface = " + mInterface);
                return;
            }
            mInterface.setWifiSwitch(type, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 远程诊断
     *
     * @param category 诊断事项
     * @param functionName 诊断信息
     * @param callBack 远程诊断结果上报内容 （0：失败 1：成功）
     */
    public void startDiagnostic(String category, String functionName, IResultInterface callBack) {
        // category and functionName are logged as cmd and function and forwarded in that order.
        Log.d(TAG, "startDiagnostic: cmd = " + category + ", function = " + functionName + ", callback = " + callBack);
        try {
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "startDiagnostic: mInterface = " + mInterface);
                return;
            }
            mInterface.startDiagnostic(category, functionName, callBack);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除监听状态
     */
    public void unRegistCallListener(ICallListener listener) {
        // Removes the listener from the cache before the availability check, so a later replay
        // will not restore it even if the remote unregister is skipped or fails. Because
        // registration blocks duplicates, at most one entry is removed.
        Log.d(TAG, "unRegistCallListener: listener = " + listener);
        try {
            if (listener != null && mCallListeners.contains(listener)) {
                mCallListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistCallListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistCallListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除文件监听状态
     */
    public void unRegistFileListener(ITboxFileListener listener) {
        // Drops the listener from mTboxFileListeners first, then asks the service to forget it if
        // it is available.
        Log.d(TAG, "unRegistFileListener: listener = " + listener);
        try {
            if (listener != null && mTboxFileListeners.contains(listener)) {
                mTboxFileListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistFileListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistTboxFileListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除通知监听，不需要再收到通知之后可以解除监听
     */
    public void unRegistNotifyListener(ITboxNotifyListener listener) {
        // Cache removal comes first, so reRegistNotifyListener no longer includes this listener.
        Log.d(TAG, "unRegistNotifyListener: listener = " + listener);
        try {
            if (listener != null && mTboxNotifyListeners.contains(listener)) {
                mTboxNotifyListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistNotifyListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistNotifyListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解除TboxConnect 监听回调，不需要接收TboxConnect消息可以解除监听
     */
    public void unRegistTboxConnectListener(ITboxConnectListener listener) {
        // Same removal order as unRegistCallListener, applied to the connection cache.
        Log.d(TAG, "unRegistTboxConnectListener: listener = " + listener);
        try {
            if (listener != null && mTboxConnectListeners.contains(listener)) {
                mTboxConnectListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistTboxConnectListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistTboxConnectListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    /**
     * 解除网络数据通道的回调接收
     */
    public void unRegistTboxInterNetDataChannelListener(ITboxInterNetDataChannel listener) {
        // There is no cache to clean, because registTboxInterNetDataChannelListener never stored
        // the listener.
        Log.d(TAG, "unRegistTboxInterNetDataChannelListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Forwarded to unRegisTboxInterNetDataChannelListener on the service, whose name
                // is spelled differently.
                mInterface.unRegisTboxInterNetDataChannelListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 解除信号监听
     */
    public void unRegistWanSingalListener(ITboxSingalListener listener) {
        // Removes from the signal cache, then unregisters remotely if the service is available.
        Log.d(TAG, "unRegistWanSingalListener: listener = " + listener);
        try {
            if (listener != null && mTboxSingalListeners.contains(listener)) {
                mTboxSingalListeners.remove(listener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unRegistWanSingalListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unRegistWanSingalListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the listener from the diagnostic cache so reRegistDiagnosticListeners stops
     * replaying it.
     */
    public void unregistDiagnosticListener(ITboxDiagnosticLinstener linstener) {
        Log.d(TAG, "unregistDiagnosticListener: listener = " + linstener);
        try {
            if (linstener != null && mTboxDiagnosticLinsteners.contains(linstener)) {
                mTboxDiagnosticLinsteners.remove(linstener);
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unregistDiagnosticListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unregistTboxDiagnosticInfoListener(linstener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every type mapped to this listener is dropped: if types 1 and 3 both hold L and type 2 holds
     * M, removing L leaves only type 2. The service call receives only the listener, with no type.
     */
    public void unregisterRmtJobListener(IRmtJobListener listener) {
        Log.d(TAG, "unregisterRmtJobListener: listener = " + listener);
        try {
            if (listener != null && mIRmtJobListeners.containsValue(listener)) {
                // the map is keyed by job type, so remove the entries holding this listener
                mIRmtJobListeners.values().removeAll(Collections.singletonList(listener));
            }
            if (!isAvailableUseSvr()) {
                Log.d(TAG, "unregisterRmtJobListener: mInterface = " + mInterface);
                return;
            }
            mInterface.unregisterRmtJobListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Supplies a fixed name to BaseProxy; every call returns the same literal.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.tbox.service";
    }
}
