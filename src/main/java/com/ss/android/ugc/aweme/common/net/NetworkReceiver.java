/*
 * Broadcast receiver that turns connectivity changes into events on the default EventBus. On every
 * broadcast it reads the current network type and stores it in a shared holder when that holder
 * already has a value. Only connectivity-change actions then post a NetworkChangeEvent for no
 * network, Wi-Fi or mobile, and each one is logged first.
 */
package com.ss.android.ugc.aweme.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bytedance.common.utility.Logger;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.aweme.framework.c.NetworkStateHolder;

import org.greenrobot.eventbus.EventBus;

public class NetworkReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
        if (NetworkStateHolder.networkType != null) {
            NetworkStateHolder.networkType = networkType;
        }
        // The checks run in order, so no network wins over Wi-Fi and Wi-Fi wins over mobile; a
        // connection that is neither posts nothing.
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
            if (!NetworkUtils.isNetworkAvailable(context)) {
                Logger.d("NetworkReceiver", "network change called " + NetworkChangeEvent.NO_NETWORK);
                EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.NO_NETWORK));
            } else if (NetworkUtils.isWifi(context)) {
                Logger.d("NetworkReceiver", "network change called " + NetworkChangeEvent.WIFI);
                EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.WIFI));
            } else if (NetworkUtils.isMobile(context)) {
                Logger.d("NetworkReceiver", "network change called " + NetworkChangeEvent.MOBILE);
                EventBus.getDefault().post(new NetworkChangeEvent(NetworkChangeEvent.MOBILE));
            }
        }
    }
}
