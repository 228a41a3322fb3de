/*
 * Runs SpeedSortHelper over hosts parsed from a host-group config. Each host is either a local
 * HTTP server with a chosen delay or a port that no one listens on. The helper reports the sorted
 * list through its callback on the main looper, so the test polls while idling that looper. Every
 * server started for the test is stopped afterwards.
 */
package com.ss.android.linkselector.sort

import android.app.Application
import android.os.Looper
import com.ss.android.common.config.ConfigJsonParser
import com.ss.android.common.config.HostEntry
import com.ss.android.linkselector.model.Host
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.ServerSocket

/** Hosts from a host-group config are measured and ordered fastest first, unreachable ones last. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SpeedSortHelperTest {
    private val servers = mutableListOf<HttpServer>()

    /**
     * Starts a loopback server on a free port. Its /ies/speed/ path waits delayMs, then answers
     * 200 with no body (length -1), and the method returns its host:port.
     */
    private fun server(delayMs: Long): String {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ies/speed/") { exchange ->
            Thread.sleep(delayMs)
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        server.start()
        servers += server
        return "127.0.0.1:${server.address.port}"
    }

    /**
     * Stops every server the test started, with no grace delay.
     */
    @After
    fun tearDown() = servers.forEach { it.stop(0) }

    @Test
    fun hostsAreOrderedByMeasuredSpeedAndDuplicatesDropped() {
        val slow = server(400)
        val fast = server(0)
        // Opens a socket and closes it at once, leaving a port that refuses connections.
        val closed = ServerSocket(0).use { "127.0.0.1:${it.localPort}" }
        val config = JSONArray("""[{"name": "api", "hosts": [
            {"host": "$slow", "schema": "http", "weight": 1},
            {"host": "$closed", "schema": "http", "weight": 1},
            {"host": "$fast", "schema": "http", "weight": 1},
            {"host": "$fast", "schema": "http", "weight": 1}]}]""")
        // parseHostGroups fills this map with the group's hosts under the group name. The first
        // map is passed but not read here.
        val retry = HashMap<String, List<Host>>()
        ConfigJsonParser.parseHostGroups(HashMap<String, List<HostEntry>>(), config, retry)

        var sorted: List<Host>? = null
        SpeedSortHelper { sorted = it }.startSort(retry.getValue("api"))
        val end = System.currentTimeMillis() + 15_000
        // Waits up to 15 seconds. The sorted list arrives through the main looper, so the looper
        // is idled on each round.
        while (sorted == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The duplicate of fast is gone, the 400 ms host comes second and the refused host comes
        // last.
        assertEquals(listOf(fast, slow, closed), sorted!!.map { it.host })
        assertTrue(sorted!![0].sortTime < sorted!![1].sortTime)
    }
}
