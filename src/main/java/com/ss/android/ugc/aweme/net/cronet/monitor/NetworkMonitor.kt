/*
 * Keeps one process-wide network state and a list of listeners to be told about state changes. The
 * state starts from a single availability check, made when the object is first initialized.
 * notifyListeners hands the state it is given to each registered listener in list order. The two
 * Runnable objects instead pass whatever networkState holds at the moment they run.
 */
package com.ss.android.ugc.aweme.net.cronet.monitor

import android.os.Handler
import android.os.Looper
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.aweme.app.AwemeApplication
import java.util.concurrent.CopyOnWriteArrayList

object NetworkMonitor{

    /**
     * The copy-on-write list lets notifyListeners walk a snapshot, even if a listener adds or
     * removes listeners from inside its callback.
     */
    private val listeners = CopyOnWriteArrayList<NetworkStateListener>()

    /**
     * Volatile, so a state written on one thread is seen when a notify task reads it on another.
     */
    @JvmField
    @Volatile
    var networkState = NetworkState.NetworkUndefined

    init {
        networkState = if (NetworkUtils.isNetworkAvailable(AwemeApplication.getApplication())) {
            NetworkState.NetworkAvailable
        } else {
            NetworkState.NetworkLost
        }
    }

    @JvmStatic
    fun addListener(listener: NetworkStateListener){
        // The contains check keeps each listener registered once, so it gets one callback per
        // notification.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    @JvmStatic
    fun removeListener(listener: NetworkStateListener){
        listeners.remove(listener)
    }

    @JvmStatic
    fun notifyListeners(networkState: NetworkState){
        for (listener:NetworkStateListener in listeners){
            Logger.d("NetworkMonitorManager",
                    "notify net state changed for class : ${listener.javaClass.simpleName}")
            listener.onNetworkStateChanged(networkState)
        }
    }

    private object NetworkStateNotifyTask1 : Runnable {
        override fun run() {
            notifyListeners(networkState)
        }
    }

    private object NetworkStateNotifyTask2 : Runnable {
        override fun run() {
            notifyListeners(networkState)
        }
    }

    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    @JvmField
    val lock = Any()

    enum class NetworkState(val value: Int) {
        NetworkUndefined(0),
        NetworkAvailable(1),
        NetworkLost(2)
    }
}
