/*
 * Initialises TTNet against a StubServer after registering a MonitorService through
 * ServiceManager. The service records each SLA report and each API error code. One request goes to
 * an endpoint the server serves and one to Missing's unknown path. Each must produce one SLA
 * entry, in order, with codes 200 and 404, and only the second must also be reported as an API
 * error.
 */
package com.bytedance.auto.lite.network

import android.app.Application
import com.bytedance.auto.lite.base.AUtils
import com.bytedance.auto.lite.network.apiservice.ApiServer
import com.bytedance.cube.launch.monitor.MonitorService
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.QueryMap
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubserver.StubServer

/** Network start-up (TtnetInitTask's call): every request's outcome reaches the app's monitor. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkStartTest {
    /**
     * Retrofit-style interface for a path the test expects the stub server to answer with 404.
     */
    interface Missing {
        @GET("/v1/no_such_page")
        fun get(@QueryMap params: Map<String, Any>): Observable<JSONObject>
    }

    private lateinit var server: StubServer
    /**
     * Each SLA report is kept as its code and its extra JSON.
     */
    private val sla = mutableListOf<Pair<Int, JSONObject?>>()
    private val errors = mutableListOf<Int>()

    @Before
    fun setUp() {
        server = StubServer(0).apply { start() }
        // The server and its property are set before AUtils and TTNet start.
        System.setProperty("byteauto.server", server.url())
        AUtils.initialize(RuntimeEnvironment.getApplication(), false)
        ServiceManager.registerService(MonitorService::class.java, object : MonitorService {
            override fun monitorApiError(startTime: Long, duration: Long, url: String?, requestType: String?,
                                         source: String?, errorCode: Int, extra: JSONObject?) { errors += errorCode }
            override fun monitorEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraValue: JSONObject?) {}
            override fun monitorSLA(startTime: Long, duration: Long, url: String?, conn_urlType: String?,
                                    errorLog: String?, errorCode: Int, extra: JSONObject?) { sla += errorCode to extra }
            override fun monitorCommonLog(logType: String, jsonObject: JSONObject) {}
            override fun getLogTypeSwitch(type: String) = false
        })
        // The monitor is registered before initTTNet runs.
        TTNetManager.initTTNet(RuntimeEnvironment.getApplication(), NetworkImp())
    }

    @After
    fun tearDown() {
        System.clearProperty("byteauto.server")
        server.stop()
    }

    @Test
    fun answeredAndFailedRequestsAreBothReported() {
        // The known endpoint must succeed and produce exactly one SLA report, whose extra JSON
        // holds requestStart.
        assertTrue(ApiServer.getInstance().server.getFriendCount(HashMap()).blockingFirst().isSuccess)
        assertEquals(200, sla.single().first)
        assertTrue(sla.single().second!!.has("requestStart"))

        // The 404 makes blockingFirst throw; runCatching swallows the exception so that only the
        // monitor records are checked.
        runCatching { ApiServer.getInstance().getServer(Missing::class.java).get(HashMap()).blockingFirst() }

        assertEquals(listOf(404), errors)
        // The earlier 200 stays first, so the SLA reports follow the order of the requests.
        assertEquals(listOf(200, 404), sla.map { it.first })
    }
}
