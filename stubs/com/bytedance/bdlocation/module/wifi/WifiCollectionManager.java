// Stand-in for the maker's location SDK (com.bytedance.bdlocation, not served by any registry): the
// Wi-Fi collector: while started it keeps the access points of each system scan (the latest scan)
// for the SDK's batch uploads, which this stand-in does not make.
package com.bytedance.bdlocation.module.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.bytedance.bdlocation.module.listener.ICollectManager;

import java.util.ArrayList;
import java.util.List;

public class WifiCollectionManager implements ICollectManager {
    private final Context context;
    private final int net;
    private volatile List<ScanResult> lastScan = new ArrayList<>();
    private boolean registered;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            try {
                WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                lastScan = new ArrayList<>(wifi.getScanResults());
            } catch (SecurityException e) {
                // no location permission: the last list is kept
            }
        }
    };

    /** net: the SDK's network channel tag for this collector's uploads. */
    public WifiCollectionManager(Context context, int net) {
        this.context = context.getApplicationContext();
        this.net = net;
    }

    @Override
    public synchronized void startCollect() {
        if (!registered) {
            context.registerReceiver(receiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            registered = true;
        }
    }

    @Override
    public synchronized void stop() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }
}
