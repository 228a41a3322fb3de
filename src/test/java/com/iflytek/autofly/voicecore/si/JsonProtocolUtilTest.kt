package com.iflytek.autofly.voicecore.si

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The voice SDK's keyword protocol (JSON built and read with Gson). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class JsonProtocolUtilTest {

    @Test
    fun aSingleKeywordSurvivesTheRoundTripAndBrokenResultsGiveNull() {
        val sks = JsonProtocolUtil.singleKeywordToSksResult("下一首")
        assertEquals("下一首", JsonProtocolUtil.parseSingleKeywordFromSksResult(sks))
        assertNull(JsonProtocolUtil.parseSingleKeywordFromSksResult("{\"list\":[]}"))
    }

    @Test
    fun keywordIdsAreTheirPositionsAndEmptyEntriesAreSkipped() {
        val list = JSONObject(JsonProtocolUtil.fastGenNewJson(listOf("播放", "", "暂停"))).getJSONArray("list")
        assertEquals(2, list.length())
        assertEquals(2, list.getJSONObject(1).getInt("id"))
        assertEquals("暂停", list.getJSONObject(1).getJSONArray("dimension").getJSONObject(0).getString("val"))
    }
}
