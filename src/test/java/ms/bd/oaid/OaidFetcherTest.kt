/*
 * Checks three ways of reading a device id, each through a platform channel set up by the test.
 * OaidFetcher runs a background fetch, ServiceClassFetcher uses a bound service, and
 * ContentProviderFetcher queries a content provider. Each test collects what its callback receives
 * in a synchronized list, because a callback can arrive on another thread. Each test expects
 * exactly one "oaid-1".
 */
package ms.bd.oaid

import android.app.Application
import android.content.ComponentName
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.BaseCursor
import org.robolectric.shadows.ShadowBuild
import java.util.Collections

/**
 * The vendor id fetchers hand the id they read to the callback once. The hidden names all read as ""
 * here (StringDecoder), so a manufacturer of "" takes the first branch and a service bound as ("", "").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OaidFetcherTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val ids: MutableList<String?> = Collections.synchronizedList(mutableListOf())

    /**
     * Registers a local Binder as the service that Robolectric returns when bindService targets
     * the given component, so a bind reaches it inside this process.
     */
    private fun serveId(id: String) {
        val service = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply!!.writeNoException()
                // Only transaction code FIRST_CALL_TRANSACTION + 1 answers with the id; every
                // other code gets a null string after the no-exception marker.
                reply.writeString(if (code == IBinder.FIRST_CALL_TRANSACTION + 1) id else null)
                return true
            }
        }
        // With a null owner, queryLocalInterface finds nothing, so callers go through transact and
        // reach onTransact.
        service.attachInterface(null, "oaid")
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName("", ""), service)
    }

    /** Runs the main looper until the background fetch has answered. */
    private fun idleUntilAnswered() {
        // The wait gives up after 10 seconds, so a fetch that never answers fails the assertion
        // instead of hanging the test.
        val end = System.currentTimeMillis() + 10_000
        while (!ids.contains("oaid-1") && System.currentTimeMillis() < end) {
            // The main looper is drained again and again because the answer can be posted to it
            // from a background thread; the short sleep lets that thread make progress.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aBackgroundFetchAnswersOnlyWithTheId() {
        serveId("oaid-1")
        ShadowBuild.setManufacturer("")

        OaidFetcher { ids += it }.fetchOaid(app)
        idleUntilAnswered()

        assertEquals(listOf("oaid-1"), ids)
    }

    @Test
    fun theServiceBoundByClassAnswersOnceConnected() {
        serveId("oaid-1")

        // The fetch starts on its own thread while the test thread drives the main looper, so a
        // connection callback posted there can arrive.
        Thread { ServiceClassFetcher(app).fetchFromService { ids += it } }.start()
        idleUntilAnswered()

        assertEquals(listOf("oaid-1"), ids)
    }

    @Test
    fun anIdInTheProvidersFirstColumnIsRead() {
        // The cursor answers every column lookup with index 0 and every read with the id, so any
        // column the fetcher asks for yields "oaid-1".
        shadowOf(app.contentResolver).setCursor(object : BaseCursor() {
            override fun moveToFirst() = true
            override fun getColumnIndex(columnName: String?) = 0
            override fun getString(columnIndex: Int) = "oaid-1"
            override fun isClosed() = false
            override fun close() {}
        })

        // The list is checked straight after this call without running the looper, so the id is
        // delivered during the call.
        ContentProviderFetcher(app).queryIdFromProvider { ids += it }

        assertEquals(listOf("oaid-1"), ids)
    }
}
