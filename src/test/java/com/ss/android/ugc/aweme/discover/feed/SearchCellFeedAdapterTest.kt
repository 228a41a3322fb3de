/*
 * Checks two parts of SearchCellFeedAdapter. The first test builds a cell holder directly, binds
 * position 1 and clicks it. It expects the second video and the adapter's page type to reach the
 * listener, and the holder to report unavailable after release. The second test puts the adapter
 * in a 400-pixel-high list in a real activity and counts load-more callbacks. There is one with
 * the footer in view, none after a five-item page pushes the footer off and the state is reset,
 * and one more on scrolling back to it.
 */
package com.ss.android.ugc.aweme.discover.feed

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.ss.android.ugc.aweme.callback.AwemeItemClickListener
import com.ss.android.ugc.aweme.feed.adapter.TimeLineViewHolder
import com.ss.android.ugc.aweme.feed.model.Aweme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The search result grid: tapping a cell hands its video and the page type to the click listener. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SearchCellFeedAdapterTest {

    @Test
    fun tappedCellOpensItsVideo() {
        val clicks = mutableListOf<Pair<Aweme, String>>()
        val listener = AwemeItemClickListener { _: View, aweme: Aweme, eventType: String -> clicks += aweme to eventType }
        // The page type passed here is what the listener receives as eventType.
        val adapter = SearchCellFeedAdapter(null, "search_result", listener, null, 0)
        val videos = listOf(
            Gson().fromJson("{\"aweme_id\":\"s1\"}", Aweme::class.java),
            Gson().fromJson("{\"aweme_id\":\"s2\"}", Aweme::class.java))
        adapter.setData(videos)
        val parent = FrameLayout(ApplicationProvider.getApplicationContext())

        val holder = adapter.createItemViewHolder(parent, 0) as TimeLineViewHolder
        // Binding position 1 rather than 0 shows the holder took the item it was bound to, not
        // simply the first one.
        adapter.bindItemViewHolder(holder, 1)
        holder.itemView.performClick()

        assertEquals(1, clicks.size)
        assertSame(videos[1], clicks[0].first)
        assertEquals("search_result", clicks[0].second)
        assertTrue(holder.isAvailable)
        holder.release()
        assertFalse("a released cell is no longer available", holder.isAvailable)
    }

    @Test
    fun aPageThatPushesTheFooterOutAsksForNoMoreUntilTheEndIsReached() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list, FrameLayout.LayoutParams(400, 400))
        var loads = 0
        val adapter = SearchCellFeedAdapter(null, "search_result", { _, _, _ -> }, null, 0)
        adapter.setLoadMoreCallback { loads++ }
        val page = { n: Int -> (1..n).map { Gson().fromJson("{\"aweme_id\":\"c$it\"}", Aweme::class.java) } }
        adapter.setData(page(1))
        list.adapter = adapter
        // With a single item, position 1 is the footer.
        list.scrollToPosition(1)
        // Idling for 100 ms runs the posted layout and scroll work, so the callback has a chance
        // to fire.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        idle()
        assertEquals("the footer in sight asks for a page", 1, loads)

        // the page arrives and fills the list: the footer leaves the screen
        adapter.setData(page(5))
        // The reset follows setData, as after a page arrives; the count must stay at 1 because the
        // footer is now off screen.
        adapter.resetLoadMoreState()
        idle()
        assertEquals(1, loads)
        // itemCount - 1 is the footer after the five cells, and reaching it asks for exactly one
        // more page.
        list.scrollToPosition(adapter.itemCount - 1)
        idle()
        assertEquals(2, loads)
    }
}
