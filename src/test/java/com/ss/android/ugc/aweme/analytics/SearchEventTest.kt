/*
 * Posts a search event through a minimal SearchEvent subclass and reads its params back from the
 * AppLog lines that Robolectric captured.
 */
package com.ss.android.ugc.aweme.analytics

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A search event sends the keyword and enter method it was given. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchEventTest {
    /**
     * The subclass only fixes the event name, so the test exercises just the field handling of the
     * base class.
     */
    private class SearchResultEvent : SearchEvent<SearchResultEvent>("search_result_show")

    @Test
    fun keywordAndEnterMethodAreSent() {
        SearchResultEvent().apply {
            searchKeyword = "周杰伦"
            enterMethod = "normal_search"
        }.post()

        /**
         * The last logged line naming this event is the one just posted, and its JSON follows the
         * event prefix.
         */
        val event = ShadowLog.getLogsForTag("AppLog").map { it.msg }.last { it.contains("search_result_show") }
        val params = JSONObject(event.removePrefix("event ")).getJSONObject("params")
        assertEquals("周杰伦", params.getString("search_keyword"))
        assertEquals("normal_search", params.getString("enter_method"))
    }
}
