/*
 * Collects nearby Bluetooth devices in two timed phases on a dedicated worker thread: classic
 * discovery first, whose results arrive through a broadcast receiver, then a BLE scan using either
 * the API 21+ scanner or the legacy adapter callback. startBleScan, reached through startScan,
 * registers the receiver, starts discovery and schedules two steps on the handler. The first step
 * switches from classic to BLE after the classic scan time. The second stops BLE and hands the
 * collected list to onSuccess once both times have passed. Each result is turned into a BleInfo,
 * parsed as a beacon when a usable scan record exists, added to a de-duplicated list and passed to
 * the callback's onScan. stopScan cancels the pending steps, stops both scans, drops the callback
 * and unregisters the receiver.
 */
package com.bytedance.bdlocation.module.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.SparseArray;

import com.bytedance.bdlocation.utils.Logger;
import com.bytedance.bdlocation.netwok.model.BleInfo;
import com.bytedance.bdlocation.utils.BluetoothUtils;
import com.bytedance.bdlocation.utils.LocationThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 震动唤起后收集周围环境信息
 */
public class BDShakeCollectManager {

    private final String TAG = "BDShakeCollectManager";
    private Context mContext;
    /**
     * BLE scan mode read by startBleCollect on API 21+; a change through setScanMode only affects
     * BLE phases started afterwards.
     */
    private int mScanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
    private BluetoothAdapter mBluetoothAdapter;
    private List<BleInfo> mBlueToothList;
    /**
     * Bound to the shake scan worker looper; results from the scanner callback, the legacy
     * callback and the discovery receiver are all posted here, as are both timed steps, so they
     * never run concurrently with each other.
     */
    private Handler mHandler;
    /**
     * Static, so all instances share one callback. startBleScan sets it and stopScan clears it;
     * results arriving after it is cleared still go into the list but reach no one.
     */
    private static BDShakeScanCallback mCallback;
    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Set by startBleScan right after registration, not inside registerScanReceiver; it guards
     * against registering twice and against unregistering a receiver that was never registered.
     */
    private boolean mIsRegisterScanReceiver = false;
    private ScanCallback scanCallback;
    private BluetoothAdapter.LeScanCallback leScanCallback;
    /**
     * First timed step: ends classic discovery and hands over to the BLE phase on the same worker
     * thread.
     */
    private final Runnable mClassicDoneStep = () -> {
        //停止经典扫描
        stopBlueScan();
        //开始ble扫描
        startBleCollect();
    };
    /**
     * Second timed step: ends BLE scanning and delivers the accumulated list. The list object
     * itself is passed, the same one getBlueToothList returns.
     */
    private final Runnable mScanDoneStep = () -> {
        //停止ble扫描
        stopBleScan();
        //扫描结束
        if (mCallback != null) {
            mCallback.onSuccess(mBlueToothList);
        }
    };

    /**
     * Both scan callbacks are built once here, so later start and stop calls reuse the same
     * callback objects.
     */
    public BDShakeCollectManager(Context context) {
        this.mContext = context;
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mBlueToothList = new ArrayList<>();
        mHandler = new Handler(LocationThreadUtils.getShakeBleScanWorker());

        initScanCallback();
    }

    private void addList(BleInfo bleInfo) {
        try {
            if (mBlueToothList == null) {
                return;
            }
            if (bleInfo == null) {
                return;
            }
            // contains relies on BleInfo equality, so whether a device seen again is skipped
            // depends on how BleInfo defines equals. The catch keeps a failing comparison from
            // aborting the scan callback.
            if (!mBlueToothList.contains(bleInfo)) {
                mBlueToothList.add(bleInfo);
            }
        } catch (Exception e) {
            Logger.d("addList error" + e.getMessage());
        }
    }

    /**
     * On API 21+ both callbacks are created, from 18 to 20 only the legacy one, and below 18
     * neither, which is why the start and stop methods null-check them.
     */
    private void initScanCallback(){
        int osVersion = Build.VERSION.SDK_INT;

        if (osVersion >= Build.VERSION_CODES.LOLLIPOP) {
            scanCallback = new ScanCallback() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {
                    super.onBatchScanResults(results);

                }

                @Override
                public void onScanFailed(int errorCode) {
                    super.onScanFailed(errorCode);

                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    super.onScanResult(callbackType, result);
                    // The result is handled on mHandler rather than on the callback's own thread,
                    // so list updates stay on the worker.
                    mHandler.post(() -> {
                        try {
                            BluetoothDevice device = result.getDevice();
                            String address = device.getAddress();
                            Logger.d(TAG,"startLeScan onScanResult:" + result.getDevice().getAddress());
                            BleInfo bleInfo = new BleInfo();
                            // getScanRecord can return null; this line then throws and the catch
                            // below drops the result.
                            byte[] scanRecord = result.getScanRecord()
                                    .getBytes();
                            int advertiseFlags = result.getScanRecord()
                                    .getAdvertiseFlags();

                            SparseArray<byte[]> manufacturerSpecificData = result.getScanRecord()
                                    .getManufacturerSpecificData();

                            bleInfo.rssi = result.getRssi();
                            String name = device.getName();
                            bleInfo.bleName = name == null ? "" : name;
                            bleInfo.bleMac = address;

                            int type = device.getType();

                            bleInfo.timeStamp = System.currentTimeMillis();

                            // Only LE-only devices get beacon parsing; dual-mode and classic
                            // devices are stored with just name, address, RSSI and time.
                            if (type == BluetoothDevice.DEVICE_TYPE_LE) {
                                optimizeBeaconData(bleInfo, scanRecord);
                            }

                            addList(bleInfo);
                            if (mCallback != null) {
                                mCallback.onScan(bleInfo);
                            }

                        } catch (Exception e) {
                            Logger.d(TAG,"startLeScan onScanResult error:" + e.getMessage());
                        }
                    });

                }
            };
        }


        if (osVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {

            // Legacy path: passes the raw record to setDeviceData on the worker, which tries
            // beacon parsing whenever the record is non-empty, whatever the device type.
            leScanCallback = (bluetoothDevice, rssi, scanRecord) -> mHandler.post(() -> {
                try {
                    setDeviceData(bluetoothDevice, rssi, scanRecord);
                } catch (Exception e) {
                    Logger.d(TAG,"startLeScan onLeScan error:" + e.getMessage());
                }
            });
        }


    }

    /**
     * Returns without changes unless the four bytes at offsets 5 to 8 match the fixed signature. A
     * match needs scanData of at least 29 bytes, because offsets up to 28 are read. A shorter
     * array throws ArrayIndexOutOfBoundsException, and both callers catch it.
     */
    public static void optimizeBeaconData(BleInfo bleInfo, byte[] scanData) {
        if (scanData[5] == (byte) 0x4c && scanData[6] == (byte) 0x00
                && scanData[7] == (byte) 0x02
                && scanData[8] == (byte) 0x15) {

            // 如果是beacon那么这里取出的字节就是beacon的广播id
            byte[] proximityUuidBytes = new byte[16];
            // Bytes 9 to 24 hold the 16-byte identifier; bytes 25–26 and 27–28 then give major and
            // minor.
            System.arraycopy(scanData, 9, proximityUuidBytes, 0, 16);

            String hexString = BluetoothUtils.Bytes2HexString(proximityUuidBytes);

            // major 和 minor 各由2个字节组成
            int major = BluetoothUtils.byteToInt(scanData[25],
                    scanData[26]);
            int minor = BluetoothUtils.byteToInt(scanData[27],
                    scanData[28]);

            // Cuts the hex string at 8, 12, 16, 20 and 32 to get the 8-4-4-4-12 grouping; a string
            // under 32 characters throws StringIndexOutOfBoundsException.
            StringBuilder sb = new StringBuilder();
            sb.append(hexString.substring(0, 8));
            sb.append("-");
            sb.append(hexString.substring(8, 12));
            sb.append("-");
            sb.append(hexString.substring(12, 16));
            sb.append("-");
            sb.append(hexString.substring(16, 20));
            sb.append("-");
            sb.append(hexString.substring(20, 32));

            bleInfo.isBeacon = true;
            bleInfo.major = major;
            bleInfo.minor = minor;
            bleInfo.beaconUuid = sb.toString();
        }

    }

    /**
     * Registers for classic discovery results and discovery end. It does nothing when the flag is
     * already set; the flag itself is set by startBleScan right after this call.
     */
    private void registerScanReceiver(Context context) {
        if (context == null) {
            return;
        }
        if (mBluetoothReceiver == null) {
            return;
        }
        if (mIsRegisterScanReceiver) {
            return;
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        context.registerReceiver(mBluetoothReceiver, intentFilter);
    }

    /**
     * Receives classic discovery broadcasts; device data is read and stored on the worker thread,
     * not on the thread that delivers the broadcast.
     */
    private BroadcastReceiver mBluetoothReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                Logger.d("BluetoothAdapterBluetoothAdapter.ACTION_FOUND");
                mHandler.post(() -> {
                    try {
                        BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        // Short.MIN_VALUE marks a broadcast without an RSSI extra.
                        int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                        // No scan record comes with a discovery broadcast, so classic results are
                        // never parsed as beacons.
                        setDeviceData(bluetoothDevice, rssi, null);
                    } catch (Exception e) {
                    }
                });
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // Discovery end is only logged; the switch to BLE is driven by the timed
                // mClassicDoneStep, not by this broadcast.
                Logger.d("BluetoothAdapterBluetoothAdapter.ACTION_DISCOVERY_FINISHED");
            }
        }
    };

    /**
     * Shared by the legacy LE callback and the discovery receiver. A null device is ignored, and a
     * null name is stored as an empty string so BleInfo never holds a null name from here.
     */
    private void setDeviceData(BluetoothDevice bluetoothDevice, int rssi, byte[] scanData) {
        if (bluetoothDevice == null) {
            return;
        }
        BleInfo bleInfo = new BleInfo();

        String mac = bluetoothDevice.getAddress();
        String name = bluetoothDevice.getName();
        name = name == null ? "" : name;

        bleInfo.bleMac = mac;
        bleInfo.bleName = name;
        bleInfo.rssi = rssi;

        bleInfo.timeStamp = System.currentTimeMillis();

        if (scanData != null && scanData.length > 0) {
            optimizeBeaconData(bleInfo, scanData);
        }
        addList(bleInfo);
        if (mCallback != null) {
            mCallback.onScan(bleInfo);
        }

    }


    /**
     * Runs from mClassicDoneStep on the worker. With Bluetooth off or the app in background it
     * skips the BLE phase silently, but mScanDoneStep still fires later and reports what classic
     * discovery found.
     */
    private void startBleCollect() {

        if (!mBluetoothAdapter.isEnabled()) {
            Logger.d("未开启蓝牙");
            return;
        }

        try {
            if (BDShakeConfig.isBackground()) {
                return;
            }
            int osVersion = Build.VERSION.SDK_INT;
            if (osVersion >= Build.VERSION_CODES.LOLLIPOP) {
                ScanSettings scanSettings = new ScanSettings.Builder()
                        .setScanMode(mScanMode)
                        .build();
                bluetoothLeScanner = mBluetoothAdapter.getBluetoothLeScanner();
                if (leScanCallback != null) {
                    // Stopping first means a callback still registered from an earlier run is
                    // replaced instead of being started a second time.
                    bluetoothLeScanner.stopScan(scanCallback);
                    // A null filter list scans all advertisers.
                    bluetoothLeScanner.startScan(null, scanSettings, scanCallback);
                }
            } else if (osVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (leScanCallback != null) {
                    mBluetoothAdapter.stopLeScan(leScanCallback);
                    mBluetoothAdapter.startLeScan(leScanCallback);
                }
            }
        } catch (Exception e) {
            Logger.d(TAG,"startBleCollect error" + e.getMessage());
        }

    }


    /**
     * Any discovery already running is cancelled first, so the new run starts from now; its
     * results arrive through mBluetoothReceiver.
     */
    private void startBlueCollect() {
        try {
            if (BDShakeConfig.isBackground()) {
                return;
            }
            if (!mBluetoothAdapter.isEnabled()) {
                Logger.d("未开启蓝牙");
                return;
            }
            if (mBluetoothAdapter.isDiscovering()) {
                mBluetoothAdapter.cancelDiscovery();
            }
            mBluetoothAdapter.startDiscovery();
            Logger.d("BluetoothAdapterstartNormalBlueCollect");
        } catch (Exception e) {
            Logger.d("startBlueCollect error");
        }
    }

    /**
     * On API 21+ both the scanner callback and the legacy callback are stopped, covering whichever
     * one startBleCollect used.
     */
    private void stopBleScan() {
        try {

            Logger.d("BLE扫描结束------------------");
            // Stays null until a BLE phase has started on API 21+, so stopping before then only
            // touches the legacy path.
            if (bluetoothLeScanner != null) {
                int osVersion = Build.VERSION.SDK_INT;

                if (osVersion >= Build.VERSION_CODES.LOLLIPOP) {
                    if (leScanCallback != null){
                        bluetoothLeScanner.stopScan(scanCallback);
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                if (leScanCallback != null) {
                    mBluetoothAdapter.stopLeScan(leScanCallback);
                }
            }

        } catch (Exception e) {
            Logger.d("stopBleScan error:" + e.getMessage());
        }
    }

    private void stopBlueScan() {

        try {
            if (mBluetoothAdapter.isDiscovering()) {
                Logger.d("Blue扫描结束------------------");
                mBluetoothAdapter.cancelDiscovery();
            }
        } catch (Exception e) {
            Logger.d("stopBlueScan error:" + e.getMessage());
        }

    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that isn't registered, so
     * stopScan only calls this while mIsRegisterScanReceiver is set.
     */
    private void unRegisterScanReceiver(Context context) {
        if (context == null) {
            return;
        }
        if (mBluetoothReceiver == null) {
            return;
        }
        context.unregisterReceiver(mBluetoothReceiver);
    }

    /**
     * Reports false when the adapter query throws.
     */
    public boolean blueToothIsEnabled() {
        try {
            return mBluetoothAdapter.isEnabled();
        } catch (Exception e) {
            Logger.d("blueToothIsEnabled error" + e.getMessage());
        }
        return false;
    }

    /**
     * Returns the live list that the worker keeps appending to and startBleScan clears.
     */
    public List<BleInfo> getBlueToothList() {
        return mBlueToothList;
    }

    /**
     * 设置ble 扫描模式
     * {@link ScanSettings#SCAN_MODE_BALANCED }
     * {@link ScanSettings#SCAN_MODE_LOW_LATENCY }
     * {@link ScanSettings#SCAN_MODE_LOW_POWER }
     * {@link ScanSettings#SCAN_MODE_OPPORTUNISTIC }
     *
     * @param mode 扫描模式
     */
    public void setScanMode(int mode) {
        this.mScanMode = mode;
    }


    /**
     * Synchronized with stopScan. It fails fast through callback.onError when in background or
     * with Bluetooth off, before touching any state. Otherwise it clears the previous session's
     * results, starts discovery and reschedules both timed steps.
     */
    public synchronized void startBleScan(final BDShakeScanCallback callback) {
        if (BDShakeConfig.isBackground()) {
            callback.onError();
            return;
        }
        if (!mBluetoothAdapter.isEnabled()) {
            Logger.d("未开启蓝牙");
            callback.onError();
            return;
        }
        mCallback = callback;
        if (mBlueToothList != null && mBlueToothList.size() > 0) {
            mBlueToothList.clear();
        }
        // 注册广播
        registerScanReceiver(mContext);
        mIsRegisterScanReceiver = true;

        startBlueCollect();

        // Removing pending steps first keeps an earlier session's steps from ending this one
        // early.
        mHandler.removeCallbacks(mClassicDoneStep);
        mHandler.removeCallbacks(mScanDoneStep);
        // Example: with a classic time of 8000 ms and a BLE time of 4000 ms, discovery ends 8000
        // ms after this call and onSuccess comes at 12000 ms.
        mHandler.postDelayed(mClassicDoneStep, BDShakeConfig.getClassicScanTime());

        mHandler.postDelayed(mScanDoneStep, BDShakeConfig.getClassicScanTime()
                + BDShakeConfig.getBleScanTime());
    }

    // ---------------------------------- 供外部使用的 ble 操作 ---------------------------------

    /**
     * 开始扫描
     *
     * @param callback 回调
     */
    public void startScan(final BDShakeScanCallback callback) {

        // Runs startBleScan on the worker, the same thread as the results. Its exceptions are
        // turned into callback.onError, so callback must not be null.
        mHandler.post(() -> {
            try {

                startBleScan(callback);
            } catch (Exception e) {
                Logger.d("startScan error" + e.getMessage());
                callback.onError();
            }
        });
    }

    /**
     * 停止扫描
     */
    public synchronized void stopScan() {
        try {
            // Cancelling the timed steps first means neither the handover to BLE nor onSuccess can
            // run after the stop.
            mHandler.removeCallbacks(mClassicDoneStep);
            mHandler.removeCallbacks(mScanDoneStep);
            //停止经典扫描
            stopBlueScan();
            //停止ble 扫描
            stopBleScan();
            // Results still queued on the worker will land in the list without being reported.
            mCallback = null;
            //关闭扫描广播接受者
            if (mIsRegisterScanReceiver) {
                unRegisterScanReceiver(mContext);
                mIsRegisterScanReceiver = false;
            }
        } catch (Exception e) {
            Logger.d(TAG,"stopBlueScan error" + e.getMessage());
        }

    }

}
