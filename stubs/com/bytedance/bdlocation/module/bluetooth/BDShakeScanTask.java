// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// background scan whose Wi-Fi and BLE findings a shake upload carries. startScan takes the Wi-Fi
// access points of the last system scan and starts a BLE scan that adds each device once; stopScan
// ends the BLE scan. Each list is replaced as a whole, so readers see a complete one.
package com.bytedance.bdlocation.module.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.net.wifi.WifiManager;

import com.bytedance.bdlocation.client.BDLocationClient;
import com.bytedance.bdlocation.client.BDLocationConfig;
import com.bytedance.bdlocation.netwok.model.BleInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class BDShakeScanTask {
    public static volatile JsonArray mBleInfos = new JsonArray();
    public static volatile JsonArray mWifiInfos = new JsonArray();

    private static final Gson GSON = new Gson();
    private final Map<String, BleInfo> seen = new LinkedHashMap<>();
    private BDLocationClient locationClient;
    private BluetoothLeScanner scanner;

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            BleInfo info = new BleInfo();
            info.bleMac = result.getDevice().getAddress();
            String name = result.getScanRecord() == null ? null : result.getScanRecord().getDeviceName();
            info.bleName = name == null ? "" : name;
            info.rssi = result.getRssi();
            info.timeStamp = System.currentTimeMillis();
            synchronized (seen) {
                seen.put(info.bleMac, info);
                JsonArray list = new JsonArray();
                for (BleInfo each : seen.values()) {
                    list.add(GSON.toJsonTree(each));
                }
                mBleInfos = list;
            }
        }
    };

    /** The client the shake uploads locate with. */
    public void setLocationClient(BDLocationClient client) {
        this.locationClient = client;
    }

    public boolean isBlueToothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isWifiEnabled() {
        WifiManager wifi = wifiManager();
        return wifi != null && wifi.isWifiEnabled();
    }

    /** False when neither Wi-Fi nor Bluetooth could be read (off, or no permission). */
    public synchronized boolean startScan() {
        boolean started = false;
        try {
            if (isWifiEnabled()) {
                JsonArray list = new JsonArray();
                for (android.net.wifi.ScanResult ap : wifiManager().getScanResults()) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("bssid", ap.BSSID);
                    entry.addProperty("ssid", ap.SSID);
                    entry.addProperty("rssi", ap.level);
                    list.add(entry);
                }
                mWifiInfos = list;
                started = true;
            }
        } catch (SecurityException e) {
            // no location permission: the Wi-Fi list stays as it was
        }
        try {
            if (isBlueToothEnabled() && scanner == null) {
                scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
                if (scanner != null) {
                    scanner.startScan(scanCallback);
                    started = true;
                }
            }
        } catch (SecurityException e) {
            scanner = null;
        }
        return started;
    }

    public synchronized void stopScan() {
        if (scanner != null) {
            try {
                scanner.stopScan(scanCallback);
            } catch (SecurityException | IllegalStateException e) {
                // Bluetooth went off or the permission was taken: the scan has ended anyway
            }
            scanner = null;
        }
    }

    private static WifiManager wifiManager() {
        Context context = BDLocationConfig.getContext();
        return context == null ? null
                : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }
}
