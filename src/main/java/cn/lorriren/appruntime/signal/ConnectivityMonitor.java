/*
 * Keeps the network and Wi-Fi signals in step with the device's active network. The constructor
 * reads the state once and registers a receiver for connectivity and Wi-Fi broadcasts, each of
 * which reads it again; restartTimerCheck adds a ten-second poll that does the same.
 * refreshNetworkState sets both signals: no active network or a disconnected one clears both,
 * Wi-Fi sets both, and mobile sets only the network signal.
 */
package cn.lorriren.appruntime.signal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import cn.lorriren.utils.AppContext;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import java.util.concurrent.TimeUnit;

public class ConnectivityMonitor {
    /**
     * Holds the polling subscription so restartTimerCheck can drop it before starting a new one.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private final ConnectivityManager connectivityManager;
    private final NetworkSignal networkSignal;
    private final WifiSignal wifiSignal;

    public ConnectivityMonitor(NetworkSignal networkSignal, WifiSignal wifiSignal) {
        this.networkSignal = networkSignal;
        this.wifiSignal = wifiSignal;
        connectivityManager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Runs before the receiver is registered, so the signals reflect the current network even
        // if no broadcast ever arrives.
        refreshNetworkState();

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        AppContext.getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                refreshNetworkState();
            }
        }, filter);
    }

    private void onTimerTick(Long tick) {
        refreshNetworkState();
    }

    private void scheduleTimerCheck() {
        // interval runs on RxJava's computation scheduler by default, so refreshNetworkState is
        // also called off the main thread. It fires about every ten seconds, and the first tick
        // comes ten seconds after scheduling.
        Disposable c = Observable.interval(10, TimeUnit.SECONDS)
                .doOnNext(this::onTimerTick)
                .subscribe();

        Log.d("ConnectivityMonitor", "scheduleTimerCheck");

        disposables.add(c);
    }


    /**
     * A connected network of a type other than Wi-Fi or mobile counts as Wi-Fi unless metered.
     */
    private void refreshNetworkState() {
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        if (netInfo == null) {
            networkSignal.setState(false);
            wifiSignal.setState(false);
            return;
        }
        if (netInfo.isConnected()) {
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                networkSignal.setState(true);
                wifiSignal.setState(true);
            } else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                networkSignal.setState(true);
                wifiSignal.setState(false);
            } else {
                // Other transports (ethernet on a head unit): connected, and as good as Wi-Fi
                // unless metered.
                networkSignal.setState(true);
                wifiSignal.setState(!connectivityManager.isActiveNetworkMetered());
            }
        } else {
            networkSignal.setState(false);
            wifiSignal.setState(false);
        }
    }

    public void restartTimerCheck() {
        // Clearing first keeps at most one poll alive however often this is called; clear, unlike
        // dispose, leaves the container usable for the add that follows.
        disposables.clear();
        scheduleTimerCheck();
    }

}
