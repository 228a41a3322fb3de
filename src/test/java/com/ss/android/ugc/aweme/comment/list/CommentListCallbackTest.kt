/*
 * Caches a raw ad item that Gson parses with a comment count of 1. It then binds a CommentListTask
 * reporting 9 comments for the same aweme id to a CommentListCallback, and checks that loadData
 * writes 9 into the cached item's statistics.
 */
package com.ss.android.ugc.aweme.comment.list

import android.app.Application
import com.google.gson.Gson
import com.ss.android.ugc.aweme.feed.ad.RawAdAwemeManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A loaded comment list writes its count into the cached item's statistics. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentListCallbackTest {

    @Test
    fun loadedCountReachesTheCachedRawAd() {
        val ad = Gson().fromJson("""{"aweme_id":"ad-47","statistics":{"comment_count":1}}""", Aweme::class.java)
        RawAdAwemeManager.getInstance().cacheAweme(ad)
        // The count 9 differs from the cached 1, so a pass shows the value was written rather than
        // left as it was.
        val task = CommentListTask().apply { awemeId = "ad-47"; commentCount = 9 }
        val callback = CommentListCallback()
        callback.bindModel(task)

        callback.loadData()

        // The object asserted on is the one handed to the manager, so the update has to land on
        // that instance.
        assertEquals(9, ad.statistics.comemntCount)
    }
}
