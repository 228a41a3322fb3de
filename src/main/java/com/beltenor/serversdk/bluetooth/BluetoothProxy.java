/*
 * Client-side wrapper around a remote Bluetooth manager service. Each public method first asks
 * isAvailableUseSvr(), inherited from BaseProxy. It then forwards the call through mInterface. If
 * the service is unavailable or a RemoteException is thrown, it logs or prints the error and
 * returns a fixed default instead of throwing, so a default such as false, -1, 0 or null can also
 * mean the call never reached the server. Listener registration wraps each caller listener in an
 * ...IMP Binder stub, records the listener-to-wrapper pair in a synchronized map for that listener
 * type, and sends the wrapper to the server. Unregistration looks the wrapper up again by the same
 * listener. getInstance() hands out a lazily created shared instance.
 */
package com.beltenor.serversdk.bluetooth;

import android.os.RemoteException;
import android.util.Log;

import com.beltenor.serversdk.base.BaseProxy;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The type argument names the remote interface this proxy wraps; every remote call below goes
 * through the inherited mInterface field.
 */
public class BluetoothProxy extends BaseProxy<IBluetoothManager> {
    private static final String TAG = "BluetoothProxy";

    public static final int PRIORITY_AUTO_CONNECT = 1000;
    public static final int PRIORITY_ON = 100;
    public static final int PRIORITY_OFF = 0;
    public static final int PRIORITY_UNDEFINED = -1;

    public static final String LAST_MAC_ADDRESS = "LastMacAddress";

    public static final int DISCOVERY_STARTED = 0;
    public static final int DISCOVERY_FINISHED = 1;
    public static final int BOND_REQUEST = 9;


    /**
     * Lazily created shared instance, read and written only inside the synchronized getInstance().
     */
    private static BluetoothProxy BLUETOOTH_PROXY = null;

    /**
     * Wrappers handed to the server at register time, kept so unregister can pass the same binder.
     */
    private final Map<IBluetoothConnectChangedListener, IBluetoothConnectChangedListenerIMP> mConnectChangedListeners =
            Collections.synchronizedMap(new HashMap<IBluetoothConnectChangedListener, IBluetoothConnectChangedListenerIMP>());
    /**
     * Same bookkeeping for discovery-state callbacks. Keys are matched by the listener's equals
     * and hashCode. Collections.synchronizedMap makes each single put or remove atomic, but not
     * the put followed by the remote call.
     */
    private final Map<IDiscovryStateListener, IDiscovryStateListenerIMP> mDiscovryStateListeners =
            Collections.synchronizedMap(new HashMap<IDiscovryStateListener, IDiscovryStateListenerIMP>());
    /**
     * The pairing-result, device-found, pairing-request and power-changed maps follow the same
     * pattern. Name-change listeners have no map because they are sent to the server unwrapped.
     */
    private final Map<IPairingResultListener, IPairingResultListenerIMP> mPairingResultListeners =
            Collections.synchronizedMap(new HashMap<IPairingResultListener, IPairingResultListenerIMP>());
    private final Map<IBluetoothDeviceFindListener, IBluetoothDeviceFindListenerIMP> mDeviceFindListeners =
            Collections.synchronizedMap(new HashMap<IBluetoothDeviceFindListener, IBluetoothDeviceFindListenerIMP>());
    private final Map<IPairingRequestListener, IPairingRequestListenerIMP> mPairingRequestListeners =
            Collections.synchronizedMap(new HashMap<IPairingRequestListener, IPairingRequestListenerIMP>());
    private final Map<IPowerChangedListener, IPowerChangedListenerIMP> mPowerChangedListeners =
            Collections.synchronizedMap(new HashMap<IPowerChangedListener, IPowerChangedListenerIMP>());

    /**
     * Only logs. getInstance() is the path that reuses one shared object; calling this constructor
     * directly yields an independent instance with its own empty listener maps.
     */
    public BluetoothProxy() {
        Log.d(TAG, "BluetoothProxy init");
    }

    /**
     * Synchronized on the class, so two threads making the first call at the same moment still end
     * up with one created instance.
     */
    public synchronized static BluetoothProxy getInstance() {
        Log.d(TAG, "getInstance: ");
        if (BLUETOOTH_PROXY == null) {
            BLUETOOTH_PROXY = new BluetoothProxy();
        }
        return BLUETOOTH_PROXY;
    }


    /**
     * BaseProxy requires this override; the returned server name is a constant, so every instance
     * reports the same one.
     */
    @Override
    public String getServerName() {
        return "com.beltenor.bluetooth.server";
    }


    /**
     * 蓝牙连接状态改变回调接口
     */
    public void registerBluetoothConnectChangedListener(IBluetoothConnectChangedListener listener) {
        Log.d(TAG, "registerBluetoothConnectChangedListener: listener = " + listener);
        // When the service is unavailable, nothing is recorded in the map, so a later unregister
        // for this listener finds no wrapper and builds a fresh one.
        if (isAvailableUseSvr()) {
            try {
                // The caller's plain listener is wrapped in a Binder stub so it can be handed
                // across the process boundary to the server.
                IBluetoothConnectChangedListenerIMP listenerIMP = new IBluetoothConnectChangedListenerIMP(listener,null);
                // The wrapper is stored before the remote call, so it stays in the map even if
                // that call throws RemoteException. Registering the same listener twice replaces
                // the earlier wrapper: register(L) stores W1, a second register(L) stores W2, and
                // unregister(L) then sends only W2.
                mConnectChangedListeners.put(listener, listenerIMP);
                mInterface.registerBluetoothConnectChangedListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Removing the recorded wrapper lets the server receive the same Binder object it was given at
     * registration time.
     */
    public void unregisterBluetoothConnectChangedListener(IBluetoothConnectChangedListener listener) {
        Log.d(TAG, "unregisterBluetoothConnectChangedListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                IBluetoothConnectChangedListenerIMP listenerIMP = mConnectChangedListeners.remove(listener);
                // Reached when the listener was never registered, was already unregistered, or was
                // registered while the service was unavailable. In that case a new wrapper around
                // the same listener is sent instead.
                if (listenerIMP == null) {
                    listenerIMP = new IBluetoothConnectChangedListenerIMP(listener,null);
                }
                mInterface.unregisterBluetoothConnectChangedListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }

    }


    /**
     * 返回当前连接状态
     */

    public int getBluetoothConnectState() {
        Log.d(TAG, "getBluetoothConnectState: ");
        // 0 is returned when the service is unavailable or the remote call fails, so a result of 0
        // cannot be told apart from a real state reported as 0.
        int i = 0;
        if (isAvailableUseSvr()) {
            try {
                i = mInterface.getBluetoothConnectState();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return i;
    }

    /**
     * 获取系统连接设备的信息
     */
    public BluetoothDeviceInfo getConnectingBluetoothDeviceInfo() {
        Log.d(TAG, "getConnectingBluetoothDeviceInfo: ");
        // Stays null when the service is unavailable or the call throws, so callers must
        // null-check the returned info before reading it.
        BluetoothDeviceInfo info = null;
        if (isAvailableUseSvr()) {
            try {
                info = mInterface.getConnectingBluetoothDeviceInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return info;
    }

    /**
     * 获取蓝牙 mac 地址
     *
     * @return Mac
     */
    public String getBluetoothMac() {
        Log.d(TAG, "getBluetoothMac: ");
        // Falls back to an empty string rather than null, unlike getBluetoothName, which falls
        // back to null.
        String mac = "";
        if (isAvailableUseSvr()) {
            try {
                mac = mInterface.getBluetoothMac();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return mac;
    }

    /**
     * 返回蓝牙电源状态,-1代表无效
     */
    public int getBtPowerStatus() {
        Log.d(TAG, "getBtPowerStatus: ");
        // The same -1 is also returned when the service cannot be reached or the call throws. An
        // invalid status reported by the server therefore looks identical to a failed call.
        int i = -1;
        if (isAvailableUseSvr()) {
            try {
                i = mInterface.getBtPowerStatus();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return i;
    }

    /**
     * 返回蓝牙设备信息
     */
    public BluetoothDeviceInfo getBluetoothDeviceInfo() {
        Log.d(TAG, "getBluetoothDeviceInfo: ");
        // Returns null on any failure, like getConnectingBluetoothDeviceInfo, although the two
        // call separate remote methods.
        BluetoothDeviceInfo info = null;
        if (isAvailableUseSvr()) {
            try {
                info = mInterface.getBluetoothDeviceInfo();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return info;
    }

    /**
     * 返回设备蓝牙软件版本
     *
     * @return 蓝牙软件版本
     */
    public String getBluetoothSoftVersion() {
        Log.d(TAG, "getBluetoothSoftVersion: ");
        // Empty string on failure, matching getBluetoothMac.
        String soft = "";
        if (isAvailableUseSvr()) {
            try {
                soft = mInterface.getBluetoothSoftVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return soft;
    }

    /**
     * 连接蓝牙设备
     */
    public boolean connectDevice(String Mac) {
        Log.d(TAG, "connectDevice: ");
        // Returns the server's boolean answer, with false also covering an unavailable service or
        // a RemoteException. In contrast, connect() below gives the caller no result at all.
        boolean i = false;
        if (isAvailableUseSvr()) {
            try {
                i = mInterface.connectDevice(Mac);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return i;
    }

    /**
     * 获取设备名字
     */
    public String getBluetoothName() {
        Log.d(TAG, "getBluetoothName: ");
        // null, not an empty string, on failure; callers that compare or print the name need a
        // null check.
        String name = null;
        if (isAvailableUseSvr()) {
            try {
                name = mInterface.getBluetoothName();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return name;
    }

    /**
     * 判断此蓝牙地址是否可用
     *
     * @return true 可用 false 不可用
     */
    public boolean checkBluetoothAddress(String Mac) {
        Log.d(TAG, "checkBluetoothAddress: address = " + Mac);
        // false is both the server's "not usable" answer and the fallback on failure.
        boolean i = false;
        if (isAvailableUseSvr()) {
            try {
                i = mInterface.checkBluetoothAddress(Mac);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return i;
    }

    /**
     * 连接指定地址的设备
     */
    public void connect(String Mac) {
        Log.d(TAG, "connect: address = " + Mac);
        // Gives the caller no result; the only trace of a failure is the log line or the printed
        // stack trace.
        if (isAvailableUseSvr()) {
            try {
                mInterface.connect(Mac);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 断开连接
     */
    public void disconnect(String Mac) {
        Log.d(TAG, "disconnect: address = " + Mac);
        // Like connect(), this returns nothing; the address string is forwarded unchanged.
        if (isAvailableUseSvr()) {
            try {
                mInterface.disconnect(Mac);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 获得最后一次的连接设备的mac地址
     */
    public String getLastTimeConnectMac() {
        Log.d(TAG, "getLastTimeConnectMac: ");
        // Empty string on failure, so callers should check for emptiness before using the value as
        // an address.
        String last = "";
        if (isAvailableUseSvr()) {
            try {
                last = mInterface.getLastTimeConnectMac();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return last;
    }

    /**
     * 开启蓝牙
     *
     * @return true false
     */
    public boolean bluetoothON() {
        Log.d(TAG, "bluetoothON: ");
        // false when the server refuses and also when the call could not be made.
        boolean i = false;
        if (isAvailableUseSvr()) {
            try {
                i = mInterface.bluetoothON();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return i;
    }

    /**
     * 关闭蓝牙
     *
     * @return true false
     */
    public boolean bluetoothOFF() {
        Log.d(TAG, "bluetoothOFF: ");
        // Returns straight from the try block. The final false therefore covers both an
        // unavailable service and a RemoteException, and this path logs at info level rather than
        // error.
        if (isAvailableUseSvr()) {
            try {
                return mInterface.bluetoothOFF();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "isAvailableUseSvr = false");

        }
        return false;
    }

    //0 --> DISCOVERY_STARTED , 1 -->DISCOVERY_FINISHED
    public void registerDiscovryStateListener(IDiscovryStateListener listener) {
        Log.d(TAG, "registerDiscovryStateListener: listener = " + listener);
        // Same wrap, record and send sequence as the connect-changed registration, using
        // mDiscovryStateListeners.
        if (isAvailableUseSvr()) {
            try {
                IDiscovryStateListenerIMP listenerIMP = new IDiscovryStateListenerIMP(listener,null);
                mDiscovryStateListeners.put(listener, listenerIMP);
                mInterface.registerDiscovryStateListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void unregisterDiscovryStateListener(IDiscovryStateListener listener) {
        Log.d(TAG, "unregisterDiscovryStateListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // The lookup succeeds only for the same listener object, or one equal to it, that
                // was passed to registerDiscovryStateListener.
                IDiscovryStateListenerIMP listenerIMP = mDiscovryStateListeners.remove(listener);
                if (listenerIMP == null) {
                    listenerIMP = new IDiscovryStateListenerIMP(listener,null);
                }
                mInterface.unregisterDiscovryStateListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void startDiscovry() {
        Log.d(TAG, "startDiscovry: ");
        // Sends the start request with no result returned here; if the service is unavailable, the
        // request is dropped after a log line.
        if (isAvailableUseSvr()) {
            try {
                mInterface.startDiscovry();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void registerPairingResultListener(IPairingResultListener listener) {
        Log.d(TAG, "registerPairingResultListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Stored before the remote call, as in the other registrations, so a failed call
                // still leaves the wrapper recorded.
                IPairingResultListenerIMP listenerIMP = new IPairingResultListenerIMP(listener,null);
                mPairingResultListeners.put(listener, listenerIMP);
                mInterface.registerPairingResultListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void unregisterPairingResultListener(IPairingResultListener listener) {
        Log.d(TAG, "unregisterPairingResultListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // A missing map entry falls back to a new wrapper around the same listener.
                IPairingResultListenerIMP listenerIMP = mPairingResultListeners.remove(listener);
                if (listenerIMP == null) {
                    listenerIMP = new IPairingResultListenerIMP(listener,null);
                }
                mInterface.unregisterPairingResultListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * The mode value is forwarded as given, with no range check in this method.
     */
    public void setScanMode(int scanMode) {
        Log.d(TAG, "setScanMode: mode = " + scanMode);
        if (isAvailableUseSvr()) {
            try {
                mInterface.setScanMode(scanMode);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public int getScanMode() {
        Log.d(TAG, "getScanMode: ");
        // -1 is the fallback when no value could be read from the server.
        int scanMode = -1;
        if (isAvailableUseSvr()) {
            try {
                scanMode = mInterface.getScanMode();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }

        return scanMode;
    }

    public boolean isDiscoverable() {
        Log.d(TAG, "isDiscoverable: ");
        // false both for a non-discoverable adapter and for a failed call.
        boolean isDiscoverable = false;
        if (isAvailableUseSvr()) {
            try {
                isDiscoverable = mInterface.isDiscoverable();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return isDiscoverable;
    }

    public void setDiscoverableTimeout() {
        Log.d(TAG, "setDiscoverableTimeout: ");
        // Takes no argument, so this call carries no timeout value from the client side.
        if (isAvailableUseSvr()) {
            try {
                mInterface.setDiscoverableTimeout();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * 是否处于搜索状态
     */
    public boolean isDiscovering() {
        Log.d(TAG, "isDiscovering: ");
        // false on failure, which also reads as "not discovering".
        boolean isDiscovering = false;
        if (isAvailableUseSvr()) {
            try {
                isDiscovering = mInterface.isDiscovering();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return isDiscovering;
    }

    public boolean cancelDiscovery() {
        Log.d(TAG, "cancelDiscovery: ");
        // false both when the server reports that cancelling failed and when the call could not be
        // made.
        boolean cancelDiscovery = false;
        if (isAvailableUseSvr()) {
            try {
                cancelDiscovery = mInterface.cancelDiscovery();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return cancelDiscovery;
    }


    public List<BluetoothDeviceInfo> getBondDevices() {
        Log.d(TAG, "getBondDevices: ");
        // Forwards to the remote getBondedDevices. null, not an empty list, is returned on
        // failure, so iterate only after a null check.
        List<BluetoothDeviceInfo> bondedDevices = null;
        if (isAvailableUseSvr()) {
            try {
                bondedDevices = mInterface.getBondedDevices();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return bondedDevices;
    }

    public void registerDeviceFoundListener(IBluetoothDeviceFindListener listener) {
        Log.d(TAG, "registerDeviceFoundListener: listener = " + listener);
        // Unlike the other registrations, the unavailable case here is logged at info level; the
        // map is still left untouched.
        if (isAvailableUseSvr()) {
            try {
                IBluetoothDeviceFindListenerIMP listenerIMP = new IBluetoothDeviceFindListenerIMP(listener,null);
                mDeviceFindListeners.put(listener, listenerIMP);
                mInterface.registerDeviceFoundListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.i(TAG, "isAvailableUseSvr = false");

        }
    }

    public void unregisterDeviceFoundListener(IBluetoothDeviceFindListener listener) {
        Log.d(TAG, "unregisterDeviceFoundListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Same lookup-or-rebuild step as the other unregister methods.
                IBluetoothDeviceFindListenerIMP listenerIMP = mDeviceFindListeners.remove(listener);
                if (listenerIMP == null) {
                    listenerIMP =  new IBluetoothDeviceFindListenerIMP(listener,null);
                }
                mInterface.unregisterDeviceFoundListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void registerPairingRequestListener(IPairingRequestListener listener) {
        Log.d(TAG, "registerPairingRequestListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Recorded before the remote call; a second registration of the same listener
                // overwrites the earlier wrapper.
                IPairingRequestListenerIMP listenerIMP = new IPairingRequestListenerIMP(listener,null);
                mPairingRequestListeners.put(listener, listenerIMP);
                mInterface.registerPairingRequestListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void unregisterPairingRequestListener(IPairingRequestListener listener) {
        Log.d(TAG, "unregisterPairingRequestListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // A missing entry falls back to a new wrapper around the listener.
                IPairingRequestListenerIMP listenerIMP = mPairingRequestListeners.remove(listener);
                if (listenerIMP == null) {
                    listenerIMP = new IPairingRequestListenerIMP(listener,null);
                }
                mInterface.unregisterPairingRequestListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * This method, cancelPair and refusePair each forward a MAC string unchanged and return
     * nothing.
     */
    public void removePairDevice(String macId) {
        Log.d(TAG, "removePairDevice: address = " + macId);
        if (isAvailableUseSvr()) {
            try {
                mInterface.removePairDevice(macId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void cancelPair(String macId) {
        Log.d(TAG, "cancelPair: address = " + macId);
        if (isAvailableUseSvr()) {
            try {
                mInterface.cancelPair(macId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void refusePair(String macId) {
        Log.d(TAG, "refusePair: address = " + macId);
        if (isAvailableUseSvr()) {
            try {
                mInterface.refusePair(macId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }


    /**
     * Name-change listeners are sent to the server as they are, with no wrapper and no map entry,
     * so unregister passes the caller's own object again.
     */
    public void registerBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener) {
        Log.d(TAG, "registerBluetoothNameChanagerListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.registerBluetoothNameChanagerListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void unregisterBluetoothNameChanagerListener(IBluetoothNameChanagerListener listener) {
        Log.d(TAG, "unregisterBluetoothNameChanagerListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                mInterface.unregisterBluetoothNameChanagerListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    /**
     * Returns the server's result, or false when the service is unavailable or throws; the
     * requested name is logged before sending.
     */
    public boolean setBluetoothName(String Bluetooth_id) {
        Log.d(TAG, "setBluetoothName: name = " + Bluetooth_id);
        boolean ret = false;
        if (isAvailableUseSvr()) {
            try {
                ret = mInterface.setBluetoothName(Bluetooth_id);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        } else {
            Log.e(TAG, "mInterface is Null");
        }
        return ret;
    }

    public void registerPowerChangedListener(IPowerChangedListener listener) {
        Log.d(TAG, "registerPowerChangedListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Same wrap, record and send sequence, stored in mPowerChangedListeners before the
                // remote call.
                IPowerChangedListenerIMP listenerIMP = new IPowerChangedListenerIMP(listener,null);
                mPowerChangedListeners.put(listener, listenerIMP);
                mInterface.registerPowerChangedListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }

    public void unregisterPowerChangedListener(IPowerChangedListener listener) {
        Log.d(TAG, "unregisterPowerChangedListener: listener = " + listener);
        if (isAvailableUseSvr()) {
            try {
                // Looks up the wrapper sent at registration time, or builds a new one if none is
                // recorded.
                IPowerChangedListenerIMP listenerIMP = mPowerChangedListeners.remove(listener);
                if (listenerIMP == null) {
                    listenerIMP = new IPowerChangedListenerIMP(listener,null);
                }
                mInterface.unregisterPowerChangedListener(listenerIMP);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            Log.e(TAG, "mInterface is Null");
        }
    }


}
