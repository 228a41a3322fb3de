// Stand-in for the maker's link-selector SDK (not served by any registry): the selector's settings
// (how often hosts are re-measured, the measuring timeout) and whether the device is online
// (asked of the application's ConnectivityManager).
package com.ss.android.linkselector;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class LinkSelector {
    private static final LinkSelector INSTANCE = new LinkSelector();

    private final long optFrequency = 10 * 60 * 1000L;
    private final int speedTimeOut = 5000;

    public static LinkSelector getInstance() {
        return INSTANCE;
    }

    public long getOptFrequency() {
        return optFrequency;
    }

    public int getSpeedTimeOut() {
        return speedTimeOut;
    }

    public static boolean isNetworkAvailable() {
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            Logger.e("LinkSelector", "no connectivity service: " + e);
            return false;
        }
    }
}
