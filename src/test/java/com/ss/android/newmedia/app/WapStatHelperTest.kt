/*
 * Drives WapStatHelper through a page start and a load error on a real WebView, then has it send
 * its stat and reads the logged AppLog event back as JSON.
 */
package com.ss.android.newmedia.app

import android.app.Application
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.ss.android.sdk.ItemIdInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** A page that started and then failed to load is reported as a wap_stat load_fail with its error type. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WapStatHelperTest {
    @Test
    fun aFailedPageIsReportedAsLoadFail() {
        val webView = WebView(ApplicationProvider.getApplicationContext<Application>())
        val helper = WapStatHelper()
        val url = "https://ad.example/landing#top"
        // The started URL has a fragment, and the error below is reported for that same URL.
        helper.onPageStarted(webView, url, true, "https://ad.example/landing/")
        // WebView error code -6, which the helper must report as error type 8.
        helper.onReceivedError(webView, -6, url)

        // value and item_id come from the first two numbers of ItemIdInfo, and ext_value from the
        // 42 passed here.
        helper.trySendStat(webView, ItemIdInfo(100L, 200L, 3), 42L, "ad_page", null)

        // Events are logged under the AppLog tag as the word event followed by JSON. The last
        // load_fail line is the one this test made.
        val event = ShadowLog.getLogsForTag("AppLog").map { it.msg }.last { it.contains("load_fail") }
        val params = JSONObject(event.removePrefix("event ")).getJSONObject("params")
        assertEquals("wap_stat", params.getString("category"))
        assertEquals(8, params.getInt("error"))
        assertEquals(200L, params.getLong("item_id"))
        assertEquals(100L, params.getLong("value"))
        assertEquals(42L, params.getLong("ext_value"))
    }
}
