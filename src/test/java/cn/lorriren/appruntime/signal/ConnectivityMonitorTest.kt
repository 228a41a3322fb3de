/*
 * Checks that ConnectivityMonitor moves both NetworkSignal and WifiSignal from false to true when
 * a connectivity broadcast reports ethernet after no network was active. The shadow
 * ConnectivityManager supplies the active network. The broadcast is delivered by idling the main
 * looper, and each signal's current state is read with blockingFirst.
 */
package cn.lorriren.appruntime.signal

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import cn.lorriren.utils.AppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

/** Backup and sync wait for these signals: ethernet (a head unit's usual link) must raise them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConnectivityMonitorTest {
    @Test
    fun ethernetAfterADropCountsAsConnected() {
        val app = RuntimeEnvironment.getApplication()
        AppContext.setContext(app)
        val cm = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // No network is active when the monitor is built, so the network signal has to start
        // false.
        cm.setActiveNetworkInfo(null)
        val network = NetworkSignal()
        val wifi = WifiSignal()
        ConnectivityMonitor(network, wifi)
        assertEquals(false, network.getState().blockingFirst())

        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED))
        // Robolectric queues the broadcast, and idling the main looper below delivers it to
        // registered receivers.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(app.mainLooper).idle()

        assertEquals(true, network.getState().blockingFirst())
        // Ethernet has to raise the wifi signal too, not only the general network one.
        assertEquals(true, wifi.getState().blockingFirst())
    }
}
