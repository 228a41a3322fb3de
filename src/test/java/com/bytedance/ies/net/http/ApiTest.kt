/*
 * Starts a JDK HttpServer on a free loopback port when the test instance is built; its route
 * answers JSON with status_code 0 and echoes the raw query. Api.executeGet fetches the url and
 * passes the body to the caller's Parser, here one building a JSONObject. isApiSucess is expected
 * to accept that object and reject an empty one.
 */
package com.bytedance.ies.net.http

import android.app.Application
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.InetSocketAddress

/** The ies Api fetches a url, hands the body to the caller's parser and judges the api status. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/aweme/v1/check/") { exchange ->
            val body = """{"status_code":0,"query":"${exchange.requestURI.query}"}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    /**
     * Each test instance builds its own server, so each one is stopped at once after its test.
     */
    @After
    fun tearDown() = server.stop(0)

    @Test
    fun aGetIsParsedAndItsStatusJudged() {
        val url = "http://127.0.0.1:${server.address.port}/aweme/v1/check/?id=7"
        val json = Api.executeGet(url, Api.Parser { JSONObject(it) })

        assertEquals("id=7", json.getString("query"))
        assertTrue(Api.isApiSucess(json))
        assertFalse(Api.isApiSucess(JSONObject()))
    }
}
