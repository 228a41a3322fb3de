/*
 * Binds an item whose URL list holds two plain addresses and calls fetchPlayUrl. It checks that
 * only the error callback runs, once and before the call returns, while isUrlReady still reports
 * true for the bound item.
 */
package com.ss.android.ugc.aweme.player

import com.ss.android.ugc.aweme.feed.model.FeedItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Only a play API address can be resolved again; a CDN-only video fails the refetch at once. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoUrlProviderTest {
    @Test
    fun refetchWithoutPlayApiAddressFailsAtOnce() {
        val provider = VideoUrlProvider()
        provider.bindVideo(FeedItem().apply {
            urlList = listOf("http://127.0.0.1/cdn/a.mp4", "http://127.0.0.1/cdn/b.mp4")
            isH265 = true
        })
        val outcomes = mutableListOf<String>()
        // The outcomes are checked straight after the call, so a callback delivered later would
        // not be in the list.
        provider.fetchPlayUrl({ outcomes.add("success $it") }, { outcomes.add("error") })
        assertEquals(listOf("error"), outcomes)
        assertTrue(provider.isUrlReady())
    }
}
