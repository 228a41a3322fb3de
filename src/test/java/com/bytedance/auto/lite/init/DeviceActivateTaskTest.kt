/*
 * Runs DeviceActivateTask against a local HttpServer, named in byteauto.server, that records each
 * request path. The server answers every request with HTTP 200 and a refusal body carrying errno
 * 40301. The test waits up to 15 seconds for two requests. It then checks that activate and
 * activate_info were called in that order. It also checks that the key-value store still holds
 * neither an activation flag nor a verify time, so the device is asked again on the next start.
 */
package com.bytedance.auto.lite.init

import android.app.Application
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.base.settings.SettingsManager
import com.bytedance.cube.launch.DeviceUtils
import com.bytedance.keva.KevaBuilder
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** The licence check at start-up, against a server that refuses as the replacement server does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceActivateTaskTest {
    /**
     * A thread-safe list, because the server's handler thread appends to it while the test thread
     * reads it.
     */
    private val paths = CopyOnWriteArrayList<String>()
    /**
     * Port 0 on the loopback address picks a free port; the server starts while the test object is
     * built, before setUp reads the port.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            paths += exchange.requestURI.path
            val body = """{"errno":40301,"msg":"device is not licensed","data":null}""".toByteArray()
            // The content length is sent up front as the body's byte count.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Before
    fun setUp() {
        // Points the app at this server, then gives Keva and AUtils the application context.
        System.setProperty("byteauto.server", "http://127.0.0.1:${server.address.port}")
        val app = RuntimeEnvironment.getApplication()
        KevaBuilder.getInstance().setContext(app)
        AUtils.initialize(app, false)
    }

    @After
    fun tearDown() {
        System.clearProperty("byteauto.server")
        // stop(0) closes the server at once, without waiting for open exchanges.
        server.stop(0)
    }

    @Test
    fun aRefusedDeviceIsNeitherActivatedNorVerifiedAndIsAskedAgainNextStart() {
        DeviceUtils.setUuid("uuid-1")
        DeviceUtils.setVehicleType("test_car")

        // The requests are awaited by the loop below, which checks every 50 ms until two paths
        // arrive or 15 seconds pass.
        DeviceActivateTask(RuntimeEnvironment.getApplication(), Dispatchers.IO).run()
        val end = System.currentTimeMillis() + 15_000
        while (paths.size < 2 && System.currentTimeMillis() < end) Thread.sleep(50)

        assertEquals(listOf("/v1/activate", "/v1/activate_info"), paths.toList())
        val kv = SettingsManager.keyValueStore
        // Matching the defaults passed here, false and 0, means the refusal left neither key set.
        assertFalse(kv.getValue("activate_device", false))
        assertEquals(0L, kv.getValue("verify_device", 0L))
    }
}
