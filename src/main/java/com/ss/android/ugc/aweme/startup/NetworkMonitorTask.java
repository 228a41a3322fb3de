/*
 * Once boot has finished, registers a connectivity receiver on the application context. The
 * receiver maps each broadcast to NetworkAvailable or NetworkLost and stores it in
 * NetworkMonitor's shared static state. Listeners are notified only when the state actually
 * changes.
 */
package com.ss.android.ugc.aweme.startup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.bytedance.common.utility.NetworkUtils;
import com.ss.android.ugc.aweme.lego.LegoTask;
import com.ss.android.ugc.aweme.lego.TaskStage;
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor;
import com.ss.android.ugc.aweme.net.cronet.monitor.NetworkMonitor.NetworkState;

/**
 * Feeds connectivity changes into NetworkMonitor: a receiver on CONNECTIVITY_ACTION sets
 * Available or Lost and notifies the monitor's listeners when the state changes.
 */
public final class NetworkMonitorTask extends LegoTask {

    @Override
    public TaskStage getStage() {
        return TaskStage.BOOT_FINISH;
    }

    @Override
    public void run(Context context) {
        if (context == null) {
            return;
        }
        // The receiver is registered on the application context, which lives as long as the
        // process, and no reference to it is kept, so it is not unregistered here.
        Context app = context.getApplicationContext();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                NetworkState state = NetworkUtils.isNetworkAvailable(c)
                        ? NetworkState.NetworkAvailable : NetworkState.NetworkLost;
                // Comparing with the stored state drops duplicates: two broadcasts while connected
                // notify only once. The field is set before notifying, so a listener that reads
                // NetworkMonitor.networkState sees the new value.
                if (state != NetworkMonitor.networkState) {
                    NetworkMonitor.networkState = state;
                    NetworkMonitor.notifyListeners(state);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
