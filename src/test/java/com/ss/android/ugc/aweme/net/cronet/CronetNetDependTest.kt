/*
 * Sets the shared launch source to "push" and sends a net_fail event through mobOnEvent. The
 * source is reset to null in finally, so other tests do not see it. The event is then read back
 * from the AppLog tag of Robolectric's captured log to check that its params carry launch_from.
 */
package com.ss.android.ugc.aweme.net.cronet

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.ss.android.ugc.aweme.common.EventHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A network event with a known launch source is recorded with that source. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CronetNetDependTest {

    @Test
    fun eventIsSentWithTheLaunchSource() {
        EventHelper.launchFrom = "push"
        try {
            CronetNetDepend().mobOnEvent(ApplicationProvider.getApplicationContext(), "net_fail", "api", null)
        } finally {
            EventHelper.launchFrom = null
        }

        // The last AppLog message that contains net_fail is taken, so earlier events do not match;
        // its text is the event JSON after an "event " prefix.
        val event = ShadowLog.getLogsForTag("AppLog").map { it.msg }.last { it.contains("net_fail") }
        assertEquals("push", JSONObject(event.removePrefix("event ")).getJSONObject("params").getString("launch_from"))
    }
}
