/*
 * Checks JsonProtocolUtil's conversions between plain keyword lists and the voice SDK's JSON
 * shapes by parsing each output with org.json and reading single fields. Each test builds its
 * input inline, calls one static converter, and asserts on counts, ids, scores or texts, so the
 * tests share no state and can run in any order.
 */
package com.iflytek.autofly.voicecore.si

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
        // The keyword is wrapped into a result string and read back. The second input's list is
        // empty, so there is no keyword to read and null is expected.
        val sks = JsonProtocolUtil.singleKeywordToSksResult("下一首")
        assertEquals("下一首", JsonProtocolUtil.parseSingleKeywordFromSksResult(sks))
        assertNull(JsonProtocolUtil.parseSingleKeywordFromSksResult("{\"list\":[]}"))
    }

    @Test
    fun keywordIdsAreTheirPositionsAndEmptyEntriesAreSkipped() {
        // Ids come from each keyword's position in the input, starting at 0. The empty string at
        // index 1 is dropped, which leaves two items, and the second kept item carries id 2 rather
        // than 1.
        val list = JSONObject(JsonProtocolUtil.fastGenNewJson(listOf("播放", "", "暂停"))).getJSONArray("list")
        assertEquals(2, list.length())
        assertEquals(2, list.getJSONObject(1).getInt("id"))
        assertEquals("暂停", list.getJSONObject(1).getJSONArray("dimension").getJSONObject(0).getString("val"))
    }

    @Test
    fun aKeptItemCarriesTheScoreOfTheFilterThatKeptIt() {
        val message = "{\"list\":[{\"id\":1,\"dimension\":[{\"field\":\"singer\",\"val\":\"A\"}]}]}"
        // The first filter names singer A, as the item does, and scores 5. The second filter has
        // no field and scores 2, and the kept item must carry 5.
        val filters = "{\"FIRST\":[{\"singer\":[\"A\"],\"score\":\"5\"},{\"score\":\"2\"}]}"
        val list = JSONObject(JsonProtocolUtil.cataResultConvert(message, filters)).getJSONArray("list")
        assertEquals(1, list.length())
        assertEquals("5", list.getJSONObject(0).getString("score"))
    }

    @Test
    fun anItemWithATextIdIsSkippedAndTheOthersBecomeWakeWords() {
        // The first item's id is the text next, so only the item with numeric id 2 becomes a wake
        // word.
        val sks = "{\"type\":\"cmd\",\"list\":[{\"id\":\"next\",\"dimension\":[{\"val\":\"下一首\"}]}," +
                "{\"id\":2,\"dimension\":[{\"val\":\"暂停\"}]}]}"
        val keywords = JSONObject(JsonProtocolUtil.sksToMvw(sks)).getJSONArray("Keywords")
        assertEquals(1, keywords.length())
        assertEquals(2, keywords.getJSONObject(0).getInt("KeyWordId"))
        assertEquals("暂停", keywords.getJSONObject(0).getString("KeyWord"))
    }

    @Test
    fun theOldKeywordsFormatWithATypeStillGivesASelectList() {
        // The input has a Keywords array of strings instead of a list of items with dimensions.
        val sr = JSONObject(JsonProtocolUtil.sksToSr("{\"type\":\"cmd\",\"Keywords\":[\"播放\"]}"))
        val select = sr.getJSONArray("select_list")
        assertEquals(1, select.length())
        assertEquals("播放", select.getJSONObject(0).getString("name"))
        assertTrue(sr.has("list_name"))
    }
}
