/*
 * Callback through which NetworkMonitor hands a network state to each registered listener.
 */
package com.ss.android.ugc.aweme.net.cronet.monitor

interface NetworkStateListener {

    fun onNetworkStateChanged(networkState: NetworkMonitor.NetworkState?)
}
