/*
 * Sets an aid on the HybridMonitorStatusService singleton, records one status event, and reads the
 * record back from Robolectric's log under the ApmAgent tag. It checks the status metric, and that
 * the aid appears both as sdk_aid and as log_extra.aid.
 */
package com.bytedance.android.monitor.impl

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HybridMonitorStatusServiceTest {

    @Test
    fun statusRecordCarriesTheHostAid() {
        val service = HybridMonitorStatusService.getInstance()
        service.setAid("1288")

        service.monitorStatusAndDuration("hybrid_status", 2, JSONObject().put("type", "web"),
            JSONObject().put("url", "https://page.example/a"))

        // Each message under the tag is parsed as JSON and the last hybrid_status one is taken, so
        // records logged earlier for other services are passed over.
        val record = ShadowLog.getLogsForTag("ApmAgent").map { JSONObject(it.msg) }
            .last { it.optString("service") == "hybrid_status" }
        assertEquals(2, record.getJSONObject("metric").getInt("status"))
        val extra = record.getJSONObject("extra")
        assertEquals("1288", extra.getString("sdk_aid"))
        assertEquals("1288", extra.getJSONObject("log_extra").getString("aid"))
        assertEquals("garvinia_sdk", extra.getJSONObject("log_extra").getJSONObject("extra").getString("tag"))
    }
}
